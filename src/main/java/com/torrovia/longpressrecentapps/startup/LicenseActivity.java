/*
 * Runs the license activation step and returns to StartupActivity once activation succeeds.
 * onCreate checks for internet, registers a receiver for the license status broadcast, shows a
 * progress dialog with a 15-second timeout and only then asks the application object to activate.
 * The receiver moves on only when the broadcast says "success" and the application also reports
 * the license as active. If no result arrives, the timeout shows a retry button that restarts the
 * whole startup flow.
 */
package com.torrovia.longpressrecentapps.startup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrovia.longpressrecentapps.R;

public class LicenseActivity extends Activity {
	Button retryButton;
	TextView retryTestView;
	ProgressDialog mProgress;
	private LicenseActivateReceiver mLicenseActivateReceiver;
	private SuperLockState mSuperLockState;
	private Context mContext;
	private AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_license);
		mContext = LicenseActivity.this;

		// creating connection detector class instance
		ConnectionDetector cd = new ConnectionDetector(mContext);
		// get Internet status
		boolean isInternetPresent = cd.isConnectingToInternet();

		// check for Internet status
		if (!isInternetPresent) {
			// Internet connection is not present
			// Ask user to connect to Internet
			alert.showAlertDialog(LicenseActivity.this, "Internet Connection Error",
					"Please connect to working Internet connection", false);
			// Returning here leaves the receiver null and the retry views unset, which is why
			// onStop checks the receiver for null.
			return;
		}
		mContext = this;
		// Assumes the manifest names SuperLockState as the application class; otherwise this cast
		// throws.
		mSuperLockState = (SuperLockState) getApplicationContext();

		retryButton = (Button) findViewById(R.id.button_retry);
		retryTestView = (TextView) findViewById(R.id.textView_retry);
		retryButton.setVisibility(View.INVISIBLE);
		retryTestView.setVisibility(View.INVISIBLE);

		mLicenseActivateReceiver = new LicenseActivateReceiver();
		// Registered before activateLicense is called so that a quick status broadcast is not
		// missed.
		registerReceiver(mLicenseActivateReceiver, new IntentFilter("edm.intent.action.license.status"));
		mProgress = ProgressDialog.show(this, "License Activation", "Checking...", true);
		// Scheduled after retryButton and retryTestView are assigned, because the timeout runnable
		// uses them.
		timerDelayRemoveDialog(15000, mProgress);

		// The result comes back through LicenseActivateReceiver rather than a return value.
		mSuperLockState.activateLicense();
	}

	@Override
	protected void onStop() {
		// The receiver is registered only once, in onCreate, but onStop can run several times; a
		// second unregister throws, and that exception is caught here.
		try {
			if (mLicenseActivateReceiver != null) {
				unregisterReceiver(mLicenseActivateReceiver);
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
		super.onStop();
	}

	protected class LicenseActivateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("edm.intent.action.license.status")) {
				String str = intent.getStringExtra("edm.intent.extra.license.status");
				mProgress.dismiss();
				// Both checks must pass: the broadcast's "success" string and the application's
				// own license state.
				if (str.equals("success") && mSuperLockState.isESDKLicenseActivacted()) {
					Intent i = new Intent(getApplicationContext(), StartupActivity.class);
					mContext.startActivity(i);
					LicenseActivity.this.finish();
				}

			}
		}
	}

	public void onClickRetry(View view) {
		try{
			Intent i = new Intent(getApplicationContext(), StartupActivity.class);
			// CLEAR_TASK with NEW_TASK removes this activity and its task, so startup begins from
			// a clean stack.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	// after the delay, removes the progress dialog and shows the retry option
	public void timerDelayRemoveDialog(long time, final ProgressDialog d){
		// The Handler is bound to the main looper, so run executes on the UI thread and can change
		// view visibility.
		new Handler().postDelayed(new Runnable() {
			public void run() {                  
				try{
					if ((d != null) && d.isShowing())                
						d.dismiss();
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Shown even if the dialog was already dismissed by a result broadcast.
				retryButton.setVisibility(View.VISIBLE);
				retryTestView.setVisibility(View.VISIBLE);
			}
		}, time); 
	}
}
