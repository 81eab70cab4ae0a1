package com.torrovia.longpressrecentapps.apppackages;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.torrovia.longpressrecentapps.DisableList;
import com.torrovia.longpressrecentapps.R;
import com.torrovia.longpressrecentapps.startup.HelpColorActivity;

/**
 * The list of launchable apps, label over package name. A tap returns the app's "PackageName" and
 * "label" to the caller.
 */
public class LauncherApps extends ListActivity {

	private PackageManager mPackageManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPackageManager = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Disabled apps are listed too, in red
		List<ResolveInfo> apps = mPackageManager.queryIntentActivities(launcher,
				PackageManager.MATCH_DISABLED_COMPONENTS);
		setListAdapter(new AppAdapter(this, apps));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		ResolveInfo app = (ResolveInfo) getListAdapter().getItem(position);
		Intent data = new Intent();
		data.putExtra("PackageName", app.activityInfo.packageName);
		data.putExtra("label", app.loadLabel(mPackageManager).toString());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_launcher_apps, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.help_color) {
			startActivity(new Intent(this, HelpColorActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Colours as HelpColorActivity explains them
	private class AppAdapter extends ArrayAdapter<ResolveInfo> {

		AppAdapter(Context context, List<ResolveInfo> apps) {
			super(context, android.R.layout.simple_list_item_2, android.R.id.text1, apps);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			ResolveInfo app = getItem(position);
			String packageName = app.activityInfo.packageName;

			TextView name = (TextView) view.findViewById(android.R.id.text1);
			name.setText(app.loadLabel(mPackageManager));
			name.setTextColor(Arrays.asList(DisableList.packageListDisable).contains(packageName)
					? Color.MAGENTA : Color.BLACK);

			TextView pkg = (TextView) view.findViewById(android.R.id.text2);
			pkg.setText(packageName);
			pkg.setTextColor(app.activityInfo.applicationInfo.enabled ? Color.BLUE : Color.RED);
			return view;
		}
	}
}
