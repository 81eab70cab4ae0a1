/*
 * Settings screen where the user picks an app to open on a long press of the Recent button. The
 * choice lives in the default preferences under "longpresscheck", "packagename" and "label". A
 * checkbox click or a result from the app picker writes them and then calls updateUIStatus. That
 * method redraws the screen from the preferences and pushes the choice to the Knox custom manager
 * through setLongPressPackage. Because onCreate calls updateUIStatus too, the device setting is
 * reapplied each time the screen is created. The menu offers uninstalling the app and an about
 * dialog.
 */
package com.torrovia.longpressrecentapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.enterprise.knoxcustom.KnoxCustomManager;
import android.app.enterprise.knoxcustom.KnoxCustomRecentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovia.longpressrecentapps.apppackages.LauncherApps;
import com.torrovia.longpressrecentapps.startup.SuperLockState;

public class SettingsActivity extends Activity {

	/**
	 * Read by updateUIStatus; the other methods write the same default preferences through handles
	 * they fetch themselves.
	 */
	private SharedPreferences mPreferences;
	private SuperLockState mSuperLockState;
	/**
	 * Request code that onActivityResult matches to recognise the picker's answer.
	 */
	private static final int FIND_PACKAGE_REQUEST = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threshold);
		// Shared Preferences created
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The application object must be a SuperLockState, or this cast throws ClassCastException.
		mSuperLockState = (SuperLockState) getApplicationContext();
		// Update UI Status
		updateUIStatus();
	}

	// Menu Events
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.uninstall:
			// Uninstall Disabler
			uninstallDisabler();
			break;

		case R.id.menu_about:
			// Display about info
			displayAboutDialog();
			break;

		default:
			break;
		}
		// Handled items still pass to the superclass, and its return value is what is reported.
		return super.onOptionsItemSelected(item);

	}

	// Uninstall Disabler
	private void uninstallDisabler() {
		// An active device admin blocks uninstalling, so the admin is made removable and disabled
		// before the delete screen opens.
		mSuperLockState.setAdminRemovable(true);
		mSuperLockState.adminDisable();
		// A "package:" URI naming this app tells ACTION_DELETE which package to remove.
		Uri packageURI = Uri.parse("package:"
				+ getApplicationContext().getPackageName());
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		startActivity(uninstallIntent);
	}

	// Display about info
	private void displayAboutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set title
		builder.setTitle(getString(R.string.about_title));

		// set message
		builder.setMessage(getString(R.string.about_desc));

		// set positive button (yes)
		builder.setPositiveButton("Know More",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://www.appmaker.example/"));
						startActivity(browserIntent);
						dialog.cancel();
					}
				});

		// set negative button (no)
		builder.setNegativeButton("No Thanks!",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public void onClickDisableBloatware(View view) {

		// CheckBox Long press
		CheckBox checkBox = (CheckBox) view;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(SettingsActivity.this);
		// Commit checked value to sharedPreferences
		prefs.edit().putBoolean("longpresscheck", checkBox.isChecked())
				.commit();
		updateUIStatus();

	}
	
	/**
	 * Enables the long press only when status is true, packageName is non-empty and the CSDK
	 * license is active; every other case switches the mode to OFF, so a checked box with no app
	 * picked (packagename "") still ends up OFF.
	 */
	private void setLongPressPackage(boolean status, String packageName) {
		KnoxCustomManager knoxCustomManager = KnoxCustomManager.getInstance();
		
        boolean iskcm = mSuperLockState.isCSDKLicenseActivacted();

		if (status && packageName != null && !packageName.isEmpty() && iskcm) {
			try {
				// The mode must be GLOBAL before the activity is set, so the activity is sent only
				// when the mode call returns SUCCESS.
				if (knoxCustomManager
						.setRecentLongPressMode(KnoxCustomRecentManager.RECENT_LONGPRESS_GLOBAL) == KnoxCustomRecentManager.SUCCESS) {
					knoxCustomManager
							.setRecentLongPressActivity(packageName);

				}
			} catch (SecurityException E) {
				Log.w("TAG", "SecurityException:" + E);
			}
		} else {
			knoxCustomManager
					.setRecentLongPressMode(KnoxCustomRecentManager.RECENT_LONGPRESS_OFF);
		}
		
	}

	// Called when launch apps text is clicked
	public void onCliceSelectApp(View view) {

		Intent intent = new Intent(this, LauncherApps.class);
		startActivityForResult(intent, FIND_PACKAGE_REQUEST);
	}

	// Called when an activity return some result
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// resultCode is not checked; any answer whose data carries a non-empty PackageName extra
		// is accepted.
		if (requestCode == FIND_PACKAGE_REQUEST) {
			if (data != null) {
				String packageName = data.getStringExtra("PackageName");
				String label = data.getStringExtra("label");
				if (packageName != null && packageName.length() > 0) {
					// Shared Preferences created
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(SettingsActivity.this);
					// Commit packageName and label
					prefs.edit().putString("packagename", packageName).commit();
					prefs.edit().putString("label", label).commit();
					// Commit longpresscheck to true
					prefs.edit().putBoolean("longpresscheck", true).commit();
					// Update UI Status
					updateUIStatus();
					// Display toast message
					Toast.makeText(this,
							"Long Press on Recent button (bottom left)",
							Toast.LENGTH_LONG).show();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs on create, on checkbox clicks and after a pick, so each refresh also sends the current
	 * choice to the device.
	 */
	private void updateUIStatus() {

		// Read from shared preferences
		boolean checkLongPress = mPreferences.getBoolean("longpresscheck",
				false);
		// set checkBox status from shared preferences
		CheckBox check = (CheckBox) findViewById(R.id.checkBoxLongPress);
		check.setChecked(checkLongPress);

		// Read from shared preferences
		String packageName = mPreferences.getString("packagename", "");
		Drawable icon = null;

		try {
			// With no app saved (""), or a package that is no longer installed, this throws
			// NameNotFoundException; icon stays null and the image is cleared.
			icon = getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// ImageView
		ImageView imageView = (ImageView) findViewById(R.id.imageView_package);
		// Set Image icon
		imageView.setImageDrawable(icon);

		// Text
		TextView tv = (TextView) findViewById(R.id.textView_packagename);
		// Set PackageName(Label)
		tv.setText(mPreferences.getString("label", ""));
		
		setLongPressPackage(checkLongPress, packageName);

		// Text
		TextView tv1 = (TextView) findViewById(R.id.textView_result);

		// The message follows only the checkbox; it does not show whether the Knox calls
		// succeeded.
		if (checkLongPress) {
			tv1.setTextColor(Color.parseColor("#1b5e20"));
			tv1.setText("Recent button configured. Please long press on recent button");
		} else
			tv1.setText("");
	}
}
