package com.torrovia.longpressrecentapps.startup;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.knoxcustom.KnoxCustomManager;
import android.app.enterprise.knoxcustom.KnoxCustomRecentManager;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torrovia.longpressrecentapps.service.ScreenBatteryReceiver;

/**
 * Application state: the device checks, the licence state stored in "OspPrefs" and the kiosk PIN.
 */
public class SuperLockState extends Application {
	// The licence key is issued by the licence's owner and is not part of this source.
	private static final String ELM_LICENSE_KEY = "";

	public boolean isBoot = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Screen on, screen off and battery changes drive the lock and the power off
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(new ScreenBatteryReceiver(), filter);

		// Store the answer of every licence activation
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String status = intent.getStringExtra(EnterpriseLicenseManager.EXTRA_LICENSE_STATUS);
				CommonUtility.saveBooleanInSP(CommonUtility.OSPLICENSE, "success".equals(status), context);
			}
		}, new IntentFilter(EnterpriseLicenseManager.ACTION_LICENSE_STATUS));
	}

	public boolean isESDKLicenseActivacted() {
		return getSharedPreferences(CommonUtility.OSPPREFERENCES, Context.MODE_PRIVATE)
				.getBoolean(CommonUtility.OSPLICENSE, false);
	}

	public boolean isCSDKLicenseActivacted() {
		return isESDKLicenseActivacted();
	}

	// The answer comes in the "edm.intent.action.license.status" broadcast
	public void activateLicense() {
		EnterpriseLicenseManager.getInstance(this).activateLicense(ELM_LICENSE_KEY);
	}

	public String getKioskPin() {
		return getSharedPreferences(CommonUtility.OSPPREFERENCES, Context.MODE_PRIVATE)
				.getString(CommonUtility.KIOSKPIN, "0000");
	}

	// The device has the Knox "enterprise_policy" service
	public boolean iseSdkSupported() {
		return getSystemService("enterprise_policy") != null;
	}

	// The "knoxcustom" service answers
	public boolean iscSdkSupported() {
		return KnoxCustomRecentManager.getInstance().getRecentLongPressMode() != KnoxCustomRecentManager.FAIL;
	}

	// Older firmware lacks the licence manager
	public boolean supportedActivation() {
		try {
			return EnterpriseLicenseManager.getInstance(this) != null;
		} catch (LinkageError e) {
			return false;
		}
	}

	// Older firmware lacks KnoxCustomManager
	public boolean supportedCSDKActivation() {
		try {
			return KnoxCustomManager.getInstance() != null;
		} catch (LinkageError e) {
			return false;
		}
	}

	public void setAdminRemovable(boolean removable) {
		EnterpriseDeviceManager edm = (EnterpriseDeviceManager) getSystemService("enterprise_policy");
		edm.setAdminRemovable(removable);
	}

	public void adminDisable() {
		DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		dpm.removeActiveAdmin(new ComponentName(this, AdminReceiver.class));
	}
}
