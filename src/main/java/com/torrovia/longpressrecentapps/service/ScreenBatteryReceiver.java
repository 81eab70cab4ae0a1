package com.torrovia.longpressrecentapps.service;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.SecurityPolicy;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.torrovia.longpressrecentapps.startup.AdminReceiver;

public class ScreenBatteryReceiver extends BroadcastReceiver {

	/**
	 * Overwritten from the "threshold" preference on every broadcast, so the initial 10 never
	 * drives a decision.
	 */
	int mLevel = 10;

	// This method is called when
	// 1.screen is off.
	// 2.screen is on.
	// 3.battery level change.
	@Override
	public void onReceive(Context context, Intent intent) {

		// A default of 0 means no shutdown, since no battery level is below 0.
		mLevel = PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"threshold", 0);

		// Screen is off, nothing to do
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			// Screen is on
			if (!isConnected(context)) {
				// Set screen off timeout automatically
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, 1000);
				// Lock screen automatically
				lockScreen(context);
			}

		} else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			// Get battery percentage
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			// On battery, a level below the threshold requests power-off. With threshold 15, level
			// 14 triggers it and level 15 does not. The lock runs in either case.
			if (!isConnected(context)) {
				if (level < mLevel) {
					// Shutdown Device
					shutdownDevice(context);
				}
				// Lock Device
				lockScreen(context);
			} else {
				// Set screen off timeout to infinity
				int timeout = Integer.MAX_VALUE;
				Settings.System.putInt(context.getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, timeout);
			}
		}
	}

	// Check charging
	private static boolean isConnected(Context context) {

		// A null receiver registers nothing and just returns the last sticky battery intent.
		// Wireless charging counts as not connected.
		Intent intent = context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

		return plugged == BatteryManager.BATTERY_PLUGGED_AC
				|| plugged == BatteryManager.BATTERY_PLUGGED_USB;
	}

	// Lock devices
	private void lockScreen(Context ctx) {
		// Get DevicePolicyManager from current context
		DevicePolicyManager mDPM = (DevicePolicyManager) ctx
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Assign Component to DevicePolicyManager
		ComponentName devAdminReceiver = new ComponentName(ctx,
				AdminReceiver.class);
		// lockNow needs an active admin, so without one nothing happens.
		boolean admin = mDPM.isAdminActive(devAdminReceiver);
		// if device admin active then lock device
		if (admin) {
			mDPM.lockNow();
		}
	}

	// Shutdown device
	private void shutdownDevice(Context ctx) {

		// Get Enterprise Device Manager from context
		EnterpriseDeviceManager edm = (EnterpriseDeviceManager) ctx
				.getSystemService("enterprise_policy");
		// Get SecurityPolicy from EnterpriseDeviceManager
		SecurityPolicy securityPolicy = edm.getSecurityPolicy();

		// Shutdown device
		try {
			// A SecurityException is swallowed, so the device simply stays on when the policy is
			// not granted.
			securityPolicy.powerOffDevice();
		} catch (SecurityException e) {
			// Ignored when the policy is not granted
		}
	}
}
