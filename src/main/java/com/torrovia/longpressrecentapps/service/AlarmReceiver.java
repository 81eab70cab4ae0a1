/*
 * Whenever it receives a broadcast, sets the system screen-off timeout to Integer.MAX_VALUE so the
 * screen does not time out; writing Settings.System needs the WRITE_SETTINGS permission.
 */
package com.torrovia.longpressrecentapps.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Set screen off timeout to infinity
		int timeout = Integer.MAX_VALUE;
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, timeout);
	}
}
