package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.knoxcustom.KnoxCustomRecentManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.torrovia.longpressrecentapps.apppackages.LauncherApps;
import com.torrovia.longpressrecentapps.startup.AdminReceiver;
import com.torrovia.longpressrecentapps.startup.CommonUtility;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static final String PACKAGE = "com.torrovia.longpressrecentapps";
	private final KnoxDevice device = KnoxDevice.install();
	private final KnoxCustomRecentManager readBack = KnoxCustomRecentManager.getInstance();
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private Activity settings() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	// The checkbox is stored and applied to the device
	@Test
	public void checkboxAppliesTheLongPressToTheDevice() {
		device.knoxCustom.setRecentLongPressMode(KnoxCustomRecentManager.RECENT_LONGPRESS_GLOBAL);
		prefs.edit().putString("packagename", PACKAGE).commit();
		Activity activity = settings();
		activity.findViewById(R.id.checkBoxLongPress).performClick();
		assertTrue(prefs.getBoolean("longpresscheck", false));
		// Licence inactive
		assertEquals(KnoxCustomRecentManager.RECENT_LONGPRESS_OFF, readBack.getRecentLongPressMode());

		CommonUtility.saveBooleanInSP(CommonUtility.OSPLICENSE, true, activity);
		activity.findViewById(R.id.checkBoxLongPress).performClick();
		activity.findViewById(R.id.checkBoxLongPress).performClick();
		assertEquals(KnoxCustomRecentManager.RECENT_LONGPRESS_GLOBAL, readBack.getRecentLongPressMode());
		assertEquals(PACKAGE, readBack.getRecentLongPressActivity());
	}

	// The app picked in LauncherApps is stored, shown and applied
	@Test
	public void pickedAppIsStoredShownAndApplied() {
		CommonUtility.saveBooleanInSP(CommonUtility.OSPLICENSE, true, RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setApplicationIcon(PACKAGE, new ColorDrawable(Color.GREEN));
		Activity activity = settings();
		activity.findViewById(R.id.textView_selectapp).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LauncherApps.class.getName(), pick.intent.getComponent().getClassName());

		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("PackageName", ""));
		assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxLongPress)).isChecked());
		assertFalse(prefs.contains("packagename"));

		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("PackageName", PACKAGE).putExtra("label", "Long Press"));
		assertEquals(PACKAGE, prefs.getString("packagename", null));
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxLongPress)).isChecked());
		assertEquals("Long Press", ((TextView) activity.findViewById(R.id.textView_packagename)).getText().toString());
		assertNotNull(((ImageView) activity.findViewById(R.id.imageView_package)).getDrawable());
		assertEquals("Long Press on Recent button (bottom left)", ShadowToast.getTextOfLatestToast());
		assertEquals(KnoxCustomRecentManager.RECENT_LONGPRESS_GLOBAL, readBack.getRecentLongPressMode());
		assertEquals(PACKAGE, readBack.getRecentLongPressActivity());
	}

	// About and Uninstall
	@Test
	public void menuShowsAboutAndUninstalls() {
		Activity activity = settings();
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.about_title), shadowOf(about).getTitle());
		assertEquals(activity.getString(R.string.about_desc), shadowOf(about).getMessage());
		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

		DevicePolicyManager dpm = activity.getSystemService(DevicePolicyManager.class);
		ComponentName admin = new ComponentName(activity, AdminReceiver.class);
		shadowOf(dpm).setActiveAdmin(admin);
		shadowOf(activity).clickMenuItem(R.id.uninstall);
		assertFalse(dpm.isAdminActive(admin));
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:" + PACKAGE, uninstall.getDataString());
	}
}
