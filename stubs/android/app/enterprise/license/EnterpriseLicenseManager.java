/*
 * Stand-in for the Samsung Knox firmware's licence manager. The licence server can't be had, so
 * every activation is refused: the answer comes, as on a device, in the
 * "edm.intent.action.license.status" broadcast, with status "fail".
 */
package android.app.enterprise.license;

import android.content.Context;
import android.content.Intent;

public class EnterpriseLicenseManager {
	public static final String ACTION_LICENSE_STATUS = "edm.intent.action.license.status";
	public static final String EXTRA_LICENSE_STATUS = "edm.intent.extra.license.status";

	private final Context mContext;

	private EnterpriseLicenseManager(Context context) {
		mContext = context;
	}

	public static EnterpriseLicenseManager getInstance(Context context) {
		return new EnterpriseLicenseManager(context.getApplicationContext());
	}

	public void activateLicense(String licenseKey) {
		// The key is ignored and the reply is sent at once, without the error-code extra the
		// firmware adds.
		Intent status = new Intent(ACTION_LICENSE_STATUS);
		status.putExtra(EXTRA_LICENSE_STATUS, "fail");
		mContext.sendBroadcast(status);
	}
}
