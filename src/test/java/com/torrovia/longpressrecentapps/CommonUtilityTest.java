package com.torrovia.longpressrecentapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.torrovia.longpressrecentapps.startup.CommonUtility;
import com.torrovia.longpressrecentapps.startup.HelpColorActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilityTest {
	private final Activity activity = Robolectric.buildActivity(HelpColorActivity.class).setup().get();

	private String click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		return browser.getDataString();
	}

	// The Pro dialogs, each button opening its page, and the stored flag
	@Test
	public void proDialogsOpenTheirPagesAndFlagsAreStored() {
		CommonUtility utility = new CommonUtility();
		utility.displayBuyProforProLimitOver(activity);
		assertEquals(activity.getString(R.string.contact_buy_desc),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(click(AlertDialog.BUTTON_POSITIVE).startsWith("https://play.google.com/"));

		utility.displayBuyProforProNotSupported(activity);
		assertEquals(activity.getString(R.string.contact_pro_desc),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("http://www.kioskvendor.example/", click(AlertDialog.BUTTON_NEGATIVE));

		CommonUtility.saveBooleanInSP("flag", true, activity);
		assertTrue(activity.getSharedPreferences("OspPrefs", Context.MODE_PRIVATE).getBoolean("flag", false));
	}
}
