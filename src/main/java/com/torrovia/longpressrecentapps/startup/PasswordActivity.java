/*
 * Checks the kiosk PIN against the value the application object provides, then opens
 * SettingsActivity in a fresh task. When the stored PIN is "0000", onCreate goes straight to
 * settings without prompting.
 */
package com.torrovia.longpressrecentapps.startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torrovia.longpressrecentapps.R;
import com.torrovia.longpressrecentapps.SettingsActivity;

/**
 * Asks for the kiosk PIN before opening the settings screen.
 */
public class PasswordActivity extends Activity {
	SuperLockState  mSuperLockState = null;

	/**
	 * Called when the activity is starting.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		
		mSuperLockState = (SuperLockState)getApplicationContext();
		// Treats "0000" as a default PIN that skips the prompt.
		if("0000".equals(mSuperLockState.getKioskPin()))
		{			
			startMainActivity();	
			finish();
		}
	}

	public void onClickOk(View view) {	
		EditText edit = (EditText)findViewById(R.id.password);
		String pass = edit.getText().toString();
		// Needs an exact, case-sensitive match; an empty entry passes only if the stored PIN is
		// empty.
		if(mSuperLockState.getKioskPin().contentEquals(pass)) 
		{
			startMainActivity();			
			finish();
		}
		else
		{
			Toast.makeText(this, "Wrong Password", Toast.LENGTH_LONG).show();	
		}
	}

	public void onClickCancel(View view) {			
		finish();		
	}


	void startMainActivity(){

		Intent i = new Intent(getApplicationContext(),  SettingsActivity.class);
		// Clearing the task keeps back navigation from returning to the PIN screen.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);        
		startActivity(i);
		finish();
	}

}
