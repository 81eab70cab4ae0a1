/*
 * Shows a short toast when device admin is enabled, disabled or the password changes, and returns
 * the text the system shows when the user asks to disable admin.
 */
package com.torrovia.longpressrecentapps.startup;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AdminReceiver extends DeviceAdminReceiver {
	/**
	 * Uses a short toast so each admin event gives brief feedback without blocking the user.
	 */
	void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		showToast(context, "Super Kiosk");
	}

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		return "disable warning";
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		showToast(context, "Super Kiosk");
	}

	@Override
	public void onPasswordChanged(Context context, Intent intent) {
		showToast(context, "Super Kiosk");
	}


}
