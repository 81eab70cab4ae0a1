package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import com.torrovia.longpressrecentapps.apppackages.LauncherApps;
import com.torrovia.longpressrecentapps.startup.HelpColorActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherAppsTest {
	private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

	private void installLaunchable(String packageName, String label) {
		ShadowPackageManager packages = shadowOf(pm);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		packages.addActivityIfNotPresent(main).nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, filter);
	}

	private ListActivity launcherApps() {
		installLaunchable("com.evernote", "Evernote");
		installLaunchable("org.example.notes", "Notes");
		pm.setApplicationEnabledSetting("org.example.notes", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		return Robolectric.buildActivity(LauncherApps.class).setup().get();
	}

	private static int position(ListView list, String packageName) {
		for (int i = 0; i < list.getCount(); i++) {
			if (text(list, i, android.R.id.text2).getText().toString().equals(packageName)) {
				return i;
			}
		}
		throw new AssertionError(packageName + " not listed");
	}

	private static TextView text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return row.findViewById(id);
	}

	// A pick returns the app's package and label
	@Test
	public void pickReturnsPackageAndLabel() {
		ListActivity activity = launcherApps();
		ListView list = activity.getListView();
		shadowOf(list).performItemClick(position(list, "com.evernote"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("com.evernote", result.getStringExtra("PackageName"));
		assertEquals("Evernote", result.getStringExtra("label"));
	}

	// The colours, and the legend that explains them
	@Test
	public void namesAreColouredAndExplained() {
		ListActivity activity = launcherApps();
		ListView list = activity.getListView();
		int listed = position(list, "com.evernote");
		assertEquals(Color.MAGENTA, text(list, listed, android.R.id.text1).getCurrentTextColor());
		assertEquals(Color.BLUE, text(list, listed, android.R.id.text2).getCurrentTextColor());
		int disabled = position(list, "org.example.notes");
		assertEquals(Color.BLACK, text(list, disabled, android.R.id.text1).getCurrentTextColor());
		assertEquals(Color.RED, text(list, disabled, android.R.id.text2).getCurrentTextColor());

		shadowOf(activity).clickMenuItem(R.id.help_color);
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpColorActivity.class.getName(), help.getComponent().getClassName());
		Activity legend = Robolectric.buildActivity(HelpColorActivity.class, help).setup().get();
		assertTrue(((TextView) legend.findViewById(R.id.recomented)).getText().toString().contains("MAGENTA"));
		assertTrue(((TextView) legend.findViewById(R.id.disabled)).getText().toString().contains("RED"));
	}
}
