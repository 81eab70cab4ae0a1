/*
 * Robolectric tests of the app's startup flow. Each test builds StartupActivity or
 * GetAdminActivity, then reads the next started intent from the shadow to see which screen was
 * chosen. The application object, the shadow DevicePolicyManager and the app's shared preferences
 * carry the state that each step sets. Later steps in a test depend on what earlier steps set, so
 * their order matters.
 */
package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.knoxcustom.KnoxCustomRecentManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.torrovia.longpressrecentapps.startup.AdminReceiver;
import com.torrovia.longpressrecentapps.startup.CommonUtility;
import com.torrovia.longpressrecentapps.startup.GetAdminActivity;
import com.torrovia.longpressrecentapps.startup.LicenseActivity;
import com.torrovia.longpressrecentapps.startup.PasswordActivity;
import com.torrovia.longpressrecentapps.startup.StartupActivity;
import com.torrovia.longpressrecentapps.startup.SuperLockState;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	/**
	 * The cast throws ClassCastException unless the test application is SuperLockState; the boot
	 * test reads isBoot from it.
	 */
	private final SuperLockState app = (SuperLockState) RuntimeEnvironment.getApplication();
	/**
	 * The component the shadow DevicePolicyManager is told is active, and the one the admin
	 * request must name.
	 */
	private final ComponentName admin = new ComponentName(app, AdminReceiver.class);

	private Activity start(Intent intent) {
		// setup() runs the activity through create, start and resume, so the startup decision has
		// been made by the time this returns.
		return Robolectric.buildActivity(StartupActivity.class, intent).setup().get();
	}

	private String nextScreen(Activity activity) {
		// Each call removes one intent from the shadow's queue; it throws NullPointerException if
		// the activity started nothing.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	// The startup check opens the screen that the device's state calls for
	@Test
	public void startupCheckFollowsTheDeviceState() {
		KnoxDevice.absent();
		Activity unsupported = start(null);
		assertEquals("Your device currently not supported",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// With Knox absent the check stops at the dialog and keeps the activity open rather than
		// moving on.
		assertFalse(unsupported.isFinishing());
		assertEquals(-1, KnoxCustomRecentManager.getInstance().getRecentLongPressMode());
		assertNull(KnoxCustomRecentManager.getInstance().getRecentLongPressActivity());

		KnoxDevice.install();
		// Knox present but no active admin: the admin screen comes next and startup finishes
		// itself.
		Activity noAdmin = start(null);
		assertEquals(GetAdminActivity.class.getName(), nextScreen(noAdmin));
		assertTrue(noAdmin.isFinishing());

		// The admin is marked active here, so the next fresh start passes the admin step and stops
		// at the licence step.
		shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
		assertEquals(LicenseActivity.class.getName(), nextScreen(start(null)));

		// The stored licence flag makes a new StartupActivity skip the licence screen and go to
		// the password screen.
		CommonUtility.saveBooleanInSP(CommonUtility.OSPLICENSE, true, app);
		assertEquals(PasswordActivity.class.getName(), nextScreen(start(null)));
	}

	@Test
	public void bootExtraSetsIsBoot() {
		KnoxDevice.install();
		start(new Intent().putExtra("boot", "fromboot"));
		// The first start must leave isBoot false before the second sets it, so the two asserts
		// only hold in this order.
		assertFalse(app.isBoot);
		start(new Intent().putExtra("boot", "start:boottrue"));
		assertTrue(app.isBoot);
	}

	// The system's admin request, and the startup check again on consent
	@Test
	public void adminGrantRunsTheStartupCheckAgain() {
		KnoxDevice.install();
		Activity refused = Robolectric.buildActivity(GetAdminActivity.class).setup().get();
		ShadowActivity.IntentForResult request = shadowOf(refused).getNextStartedActivityForResult();
		// GetAdminActivity requests admin rights as soon as it starts, naming this app's receiver
		// in the request.
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
		assertEquals(admin, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		// A refusal finishes the activity.
		shadowOf(refused).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertTrue(refused.isFinishing());
		// Nothing started after the request
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN,
				shadowOf(refused).getNextStartedActivity().getAction());

		Activity granted = Robolectric.buildActivity(GetAdminActivity.class).setup().get();
		request = shadowOf(granted).getNextStartedActivityForResult();
		// The admin is set active before RESULT_OK is delivered, so the device state matches an
		// accepted request.
		shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
		shadowOf(granted).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertTrue(granted.isFinishing());
		// On consent the flow goes back to StartupActivity rather than straight to the licence
		// screen.
		assertEquals(StartupActivity.class.getName(), nextScreen(granted));
	}

	@Test
	public void adminReceiverToastsAndWarns() {
		AdminReceiver receiver = new AdminReceiver();
		receiver.onEnabled(app, new Intent());
		assertEquals("Super Kiosk", ShadowToast.getTextOfLatestToast());
		// onDisableRequested returns the text shown before the user disables the admin.
		assertEquals("disable warning", receiver.onDisableRequested(app, new Intent()));
	}
}
