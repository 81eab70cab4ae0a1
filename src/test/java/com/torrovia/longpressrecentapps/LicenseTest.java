package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.torrovia.longpressrecentapps.startup.CommonUtility;
import com.torrovia.longpressrecentapps.startup.LicenseActivity;
import com.torrovia.longpressrecentapps.startup.StartupActivity;
import com.torrovia.longpressrecentapps.startup.SuperLockState;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
	private static final String STATUS = "edm.intent.action.license.status";
	private final SuperLockState app = (SuperLockState) RuntimeEnvironment.getApplication();

	private Activity license() {
		KnoxDevice.install();
		Activity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void noNetworkAlertsAndAsksNothing() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		license();
		assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	// The stand-in refuses, the screen stays and offers Retry after 15 s
	@Test
	public void refusalShowsRetryAfterFifteenSeconds() {
		Activity activity = license();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Checking...", shadowOf(progress).getMessage());
		assertFalse(progress.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(app.isESDKLicenseActivacted());
		View retry = activity.findViewById(R.id.button_retry);
		assertEquals(View.INVISIBLE, retry.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_retry).getVisibility());
		retry.performClick();
		Intent again = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartupActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, again.getFlags());
	}

	@Test
	public void successWithActivatedStateMovesOn() {
		Activity activity = license();
		CommonUtility.saveBooleanInSP(CommonUtility.OSPLICENSE, true, app);
		app.sendBroadcast(new Intent(STATUS).putExtra("edm.intent.extra.license.status", "success"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(StartupActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
