package com.torrovia.longpressrecentapps.startup;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.torrovia.longpressrecentapps.R;

/**
 * Asks the system to make AdminReceiver a device admin. On consent the startup check runs again.
 */
public class GetAdminActivity extends Activity {
	private static final int REQUEST_ADMIN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				new ComponentName(this, AdminReceiver.class));
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
				getString(R.string.admin_explanation));
		startActivityForResult(intent, REQUEST_ADMIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ADMIN) {
			if (resultCode == RESULT_OK) {
				startActivity(new Intent(getApplicationContext(), StartupActivity.class));
			}
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
