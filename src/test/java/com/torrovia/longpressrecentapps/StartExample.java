package com.torrovia.longpressrecentapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.torrovia.longpressrecentapps.startup.StartupActivity;

/**
 * Starts the app as the launcher would, on the stand-in Knox device, and prints each screen that
 * opens: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	private static int dialogsShown;

	@Test
	public void start() throws Exception {
		KnoxDevice.install();
		Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.torrovia.longpressrecentapps",
				StartupActivity.class.getName());
		while (true) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			print(screen);
			ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
			if (asked != null && DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(asked.intent.getAction())) {
				Intent request = asked.intent;
				System.out.println("  system asks: " + request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION)
						+ " -> the user consents");
				ComponentName admin = request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
				shadowOf(screen.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
				shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
			} else if (!screen.isFinishing()) {
				// The screen that stays
				System.out.println("  (15 s later)");
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
				printViews(screen.getWindow().getDecorView().findViewById(android.R.id.content));
				return;
			}
			next = shadowOf(screen).getNextStartedActivity();
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		// The dialogs that this screen showed
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (Dialog dialog : dialogs.subList(dialogsShown, dialogs.size())) {
			System.out.println("  dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " - "
					+ shadowOf((AlertDialog) dialog).getMessage());
		}
		dialogsShown = dialogs.size();
		printViews(screen.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void printViews(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
	}
}
