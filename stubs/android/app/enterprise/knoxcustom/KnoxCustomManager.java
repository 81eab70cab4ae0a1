/*
 * Stand-in for the Samsung Knox firmware's KnoxCustomManager: the setters for the Recent-button
 * long press, passed on to the "knoxcustom" service. Without that service they return FAIL.
 */
package android.app.enterprise.knoxcustom;

import android.os.RemoteException;
import android.os.ServiceManager;

public class KnoxCustomManager {
	private static final KnoxCustomManager sInstance = new KnoxCustomManager();

	public static KnoxCustomManager getInstance() {
		return sInstance;
	}

	private IKnoxCustomManager getService() {
		return IKnoxCustomManager.Stub.asInterface(ServiceManager.getService("knoxcustom"));
	}

	/**
	 * No permission or licence check here; the firmware's setters throw SecurityException without
	 * them.
	 */
	public int setRecentLongPressMode(int mode) {
		IKnoxCustomManager service = getService();
		try {
			return service == null ? KnoxCustomRecentManager.FAIL : service.setRecentLongPressMode(mode);
		} catch (RemoteException e) {
			return KnoxCustomRecentManager.FAIL;
		}
	}

	public int setRecentLongPressActivity(String packageName) {
		IKnoxCustomManager service = getService();
		try {
			return service == null ? KnoxCustomRecentManager.FAIL
					: service.setRecentLongPressActivity(packageName);
		} catch (RemoteException e) {
			return KnoxCustomRecentManager.FAIL;
		}
	}
}
