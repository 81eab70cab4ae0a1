/*
 * Shows a colour legend that explains how app and package names are coloured in lists elsewhere in
 * the app. Each of four text views gets an HTML snippet turned into styled text, with a fixed
 * heading colour followed by the colour being described in that colour. The options menu is
 * inflated from a resource.
 */
package com.torrovia.longpressrecentapps.startup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.torrovia.longpressrecentapps.R;

public class HelpColorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_color);
		updateHelpUI();
		
	}

	/**
	 * Requires the layout to be set first; findViewById returns null for these ids before
	 * setContentView, and setText would then throw.
	 */
	private void updateHelpUI() {
		TextView textview = (TextView) findViewById(R.id.normalapp);  
		// Html.fromHtml turns the font color and bold tags into spans, so one TextView can show
		// two colours.
		textview.setText(Html.fromHtml("<font color='#4a148c'><b>App name in  </b></font>  <font color='#000000'><b>BLACK </b> : could disable if you are certain</font> "));


		TextView textview1 = (TextView) findViewById(R.id.recomented);  
		textview1.setText(Html.fromHtml("<font color='#4a148c'><b>App name in  </b></font>  <font color='#FF00FF'><b> MAGENTA </b> : marked as bloatware</font> "));

		TextView textview2 = (TextView) findViewById(R.id.normalpackage);  
		textview2.setText(Html.fromHtml("<font color='#4a148c'><b>Package name in </b></font>  <font color='#0000FF'><b> BLUE </b> : enabled packages</font> "));

		TextView textview3 = (TextView) findViewById(R.id.disabled);  
		textview3.setText(Html.fromHtml("<font color='#4a148c'><b>Package name in  </b></font>  <font color='#FF0000'><b> RED </b> : disabled packages</font> "));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_help_color, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is reported as handled; any other item goes to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
