package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.torrovia.longpressrecentapps.startup.CommonUtility;
import com.torrovia.longpressrecentapps.startup.PasswordActivity;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	private Activity prompt() {
		return Robolectric.buildActivity(PasswordActivity.class).setup().get();
	}

	private static boolean opensSettings(Activity activity) {
		return activity.isFinishing() && SettingsActivity.class.getName()
				.equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// The default PIN skips the prompt
	@Test
	public void defaultPinGoesStraightToSettings() {
		assertTrue(opensSettings(prompt()));
	}

	@Test
	public void setPinMustBeTyped() {
		RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtility.OSPPREFERENCES, Context.MODE_PRIVATE)
				.edit().putString(CommonUtility.KIOSKPIN, "4711").commit();
		Activity activity = prompt();
		EditText password = activity.findViewById(R.id.password);
		password.setText("471");
		activity.findViewById(R.id.button_ok).performClick();
		assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		password.setText("4711");
		activity.findViewById(R.id.button_ok).performClick();
		assertTrue(opensSettings(activity));

		Activity cancelled = prompt();
		cancelled.findViewById(R.id.button_cancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());
	}
}
