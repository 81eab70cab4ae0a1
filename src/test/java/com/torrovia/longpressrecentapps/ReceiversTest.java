package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torrovia.longpressrecentapps.service.AlarmReceiver;
import com.torrovia.longpressrecentapps.startup.AdminReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
	private KnoxDevice device;

	@Before
	public void setUp() {
		device = KnoxDevice.install();
		shadowOf(app.getSystemService(DevicePolicyManager.class))
				.setActiveAdmin(new ComponentName(app, AdminReceiver.class));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("threshold", 15).commit();
	}

	private int screenTimeout() {
		return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
	}

	private boolean lockedSinceLastLook() {
		boolean locked = keyguard.isKeyguardLocked();
		shadowOf(keyguard).setKeyguardLocked(false);
		return locked;
	}

	// The battery and the screen, through the receiver that the app registers
	@Test
	public void batteryPowersOffBelowThresholdAndLocks() {
		KnoxDevice.battery(15, 0);
		assertTrue(lockedSinceLastLook());
		assertFalse(device.edm.getSecurityPolicy().isPowerOffRequested());

		KnoxDevice.battery(14, 0);
		assertTrue(lockedSinceLastLook());
		assertTrue(device.edm.getSecurityPolicy().isPowerOffRequested());
	}

	@Test
	public void chargingKeepsTheScreenOnAndScreenOnLocksOnBattery() {
		KnoxDevice.battery(5, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals(Integer.MAX_VALUE, screenTimeout());
		assertFalse(lockedSinceLastLook());
		assertFalse(device.edm.getSecurityPolicy().isPowerOffRequested());

		KnoxDevice.battery(50, 0);
		lockedSinceLastLook();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1000, screenTimeout());
		assertTrue(lockedSinceLastLook());
	}

	@Test
	public void alarmSetsTheScreenTimeoutToTheMaximum() {
		new AlarmReceiver().onReceive(app, new Intent());
		assertEquals(Integer.MAX_VALUE, screenTimeout());
	}
}
