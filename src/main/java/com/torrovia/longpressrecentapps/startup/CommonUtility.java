/*
 * Holds shared preference keys, a helper that writes a boolean into the app's private preferences,
 * and two modal dialogs that point the user to the paid version. The two display methods differ
 * only in their message resource. Each one stores the given context in mContext, and its button
 * listeners read that field later when they are clicked, so the dialog's context must still be
 * alive at that point.
 */
package com.torrovia.longpressrecentapps.startup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.torrovia.longpressrecentapps.R;

public class CommonUtility {	
	private static final String TAG = "OSP";
	public static final String OSPPREFERENCES = "OspPrefs";
	public static final String OSPLICENSE = "licenseKey";
	public static final String KIOSKPIN = "KioskPin";


	/**
	 * Set by each display method and read inside the click listeners; a later call replaces it for
	 * listeners still pending.
	 */
	Context mContext;
	/**
	 * Always writes to the "OspPrefs" file through the application context, so the activity that
	 * calls it does not matter.
	 */
	public static void saveBooleanInSP(String key, boolean value,Context ctx) {
		SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences(OSPPREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so the value is on disk before this method returns.
		editor.commit();		
	}
	

	
	public void displayBuyProforProLimitOver(Context ctx)
	{
		mContext = ctx;
		AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
		builder.setTitle(mContext.getString(R.string.about_title));
		builder.setMessage(mContext.getString(R.string.contact_buy_desc));
		// Opens the store listing in a browser and then closes the dialog.
		builder.setPositiveButton("Buy Pro version", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torrovia.packagedisablerpro" ));
				mContext.startActivity(browserIntent);
				dialog.cancel();
			}
		});
		// Opens the vendor web page in a browser and then closes the dialog.
		builder.setNegativeButton("More Info!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.kioskvendor.example/" ));
				mContext.startActivity(browserIntent);
				dialog.cancel();
			}
		});
		// The dialog cannot be dismissed with back or an outside tap, so the user must choose one
		// of the two buttons.
		builder.setCancelable(false);
		builder.show();
	}
	public void displayBuyProforProNotSupported(Context ctx)
	{
		mContext = ctx;
		AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
		builder.setTitle(mContext.getString(R.string.about_title));
		// Only the message resource differs from the dialog above; both buttons behave the same.
		builder.setMessage(mContext.getString(R.string.contact_pro_desc));
		builder.setPositiveButton("Buy Pro version", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torrovia.packagedisablerpro" ));
				mContext.startActivity(browserIntent);
				dialog.cancel();
			}
		});
		builder.setNegativeButton("More Info!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.kioskvendor.example/" ));
				mContext.startActivity(browserIntent);
				dialog.cancel();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

}
