/*
 * Stand-in for the Samsung Knox firmware's "knoxcustom" system service: it holds the device's
 * Recent-button long-press mode and activity. The host registers it under "knoxcustom".
 */
package android.app.enterprise.knoxcustom;

public class KnoxCustomManagerService extends IKnoxCustomManager.Stub {
	private int mMode = KnoxCustomRecentManager.RECENT_LONGPRESS_OFF;
	private String mActivity;

	@Override
	public synchronized int getRecentLongPressMode() {
		return mMode;
	}

	@Override
	public synchronized String getRecentLongPressActivity() {
		return mActivity;
	}

	@Override
	public synchronized int setRecentLongPressMode(int mode) {
		if (mode != KnoxCustomRecentManager.RECENT_LONGPRESS_OFF
				&& mode != KnoxCustomRecentManager.RECENT_LONGPRESS_HOME
				&& mode != KnoxCustomRecentManager.RECENT_LONGPRESS_GLOBAL) {
			return KnoxCustomRecentManager.FAIL;
		}
		mMode = mode;
		return KnoxCustomRecentManager.SUCCESS;
	}

	@Override
	public synchronized int setRecentLongPressActivity(String packageName) {
		if (packageName == null || packageName.isEmpty()) {
			return KnoxCustomRecentManager.INVALID_PACKAGE;
		}
		mActivity = packageName;
		return KnoxCustomRecentManager.SUCCESS;
	}
}
