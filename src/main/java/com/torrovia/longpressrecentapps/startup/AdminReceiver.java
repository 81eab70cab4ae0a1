package com.torrovia.longpressrecentapps.startup;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AdminReceiver extends DeviceAdminReceiver {
	void showToast(Context context, String msg) {
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		showToast(context, "Super Kiosk");
	}

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		// The system shows the returned text to the user when they ask to remove this app as
		// device administrator.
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
