package com.torrovia.longpressrecentapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.knoxcustom.IKnoxCustomManager;
import android.app.enterprise.knoxcustom.KnoxCustomManagerService;
import android.app.enterprise.knoxcustom.KnoxCustomRecentManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: the stand-in Knox device's services, and the battery's sticky broadcast.
 */
public class KnoxDevice {
	public final KnoxCustomManagerService knoxCustom = new KnoxCustomManagerService();
	public final EnterpriseDeviceManager edm = new EnterpriseDeviceManager();

	public static KnoxDevice install() {
		KnoxDevice device = absent();
		ShadowServiceManager.addBinderService("knoxcustom", IKnoxCustomManager.class, device.knoxCustom);
		shadowOf(RuntimeEnvironment.getApplication()).setSystemService("enterprise_policy", device.edm);
		return device;
	}

	// A device without the Knox services
	public static KnoxDevice absent() {
		Map<String, ?> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
		services.remove("knoxcustom");
		// KnoxCustomRecentManager keeps the binder it found first
		ReflectionHelpers.setStaticField(KnoxCustomRecentManager.class, "gKnoxCustomManager", null);
		return new KnoxDevice();
	}

	public static void battery(int level, int plugged) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
