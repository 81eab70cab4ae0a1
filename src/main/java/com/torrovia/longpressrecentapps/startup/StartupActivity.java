/*
 * Works out the first screen at launch. It first requires both SDK support flags from the
 * application object, and then both activation support checks; if any check fails it shows an
 * alert and stays open. Otherwise it records whether launch came from boot, then sends the user to
 * GetAdminActivity if device admin is not active, to LicenseActivity if the license is not active,
 * or else to PasswordActivity, and finishes.
 */
package com.torrovia.longpressrecentapps.startup;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class StartupActivity extends Activity {
	private static final String TAG = "ODMStartupActivity";
	Context mContext;
	private AlertDialogManager alert = new AlertDialogManager();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		SuperLockState mSuperLockState = (SuperLockState)getApplicationContext();
		
		// Both SDKs must be supported; if either is not, only the unsupported alert is shown.
		if(mSuperLockState.iseSdkSupported() && mSuperLockState.iscSdkSupported())
		{
			if(!mSuperLockState.supportedActivation()){
				alert.showAlertDialog(StartupActivity.this, "Your device firmware is too old, please upgrade and try again", "Please contact www.kioskvendor.example service@kioskvendor.example", false);
				// do nothing
			}
			else if (!mSuperLockState.supportedCSDKActivation()) {
				alert.showAlertDialog(StartupActivity.this, "Your device not compatible", "Please contact www.kioskvendor.example service@kioskvendor.example", false);
				// do nothing
			} else {
				
				Intent bootintent = getIntent();
				if (bootintent != null) {
					String startfromboot = bootintent.getStringExtra("boot");
					// Only a "boot" string extra containing "boottrue" sets isBoot; a missing or
					// other extra leaves it as it was.
					if (startfromboot != null && startfromboot.contains("boottrue")) {
						mSuperLockState.isBoot = true; 					
					}			
				}
				Log.d(TAG,"Getting admin permissions");

				DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
				// Must name the same receiver as the device admin declaration, or isAdminActive
				// reports false.
				ComponentName mDeviceAdmin = new ComponentName(this,AdminReceiver.class);

				if (mDPM.isAdminActive(mDeviceAdmin)) {
					Log.d(TAG,"We have admin");
					if (!mSuperLockState.isESDKLicenseActivacted()) {
						Intent i = new Intent(getApplicationContext(), LicenseActivity.class);
						startActivity(i);
					}
					else {		
						Intent i = new Intent(getApplicationContext(), PasswordActivity.class);
						startActivity(i);
					}
				}
				else
				{
					Log.d(TAG,"We need admin");
					Intent intent = new Intent(getApplicationContext(), GetAdminActivity.class);
					startActivity(intent);
				}
				// Reached only in the routing branch; the error branches keep this activity alive
				// so their alert stays visible.
				finish();
			} 
		}
		else
		{
			alert.showAlertDialog(StartupActivity.this, "Your device currently not supported", "Please contact www.kioskvendor.example service@kioskvendor.example", false);
		}
	}
}
