/*
 * Wraps the "knoxcustom" system service as one shared instance for reading and setting what a long
 * press on the Recent button does. getInstance creates the instance once under a lock. Each getter
 * binds the service lazily and turns a missing service or a RemoteException into null or FAIL. The
 * two setters log a warning and return FAIL without contacting the service. Negative constants are
 * result codes, while the RECENT_LONGPRESS_* values 0 to 2 are modes.
 */
package android.app.enterprise.knoxcustom;

import android.content.ContentResolver;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class KnoxCustomRecentManager {
    public static final int ERROR_UNKNOWN = -2000;
    public static final int FAIL = -1;
    public static final int INVALID_PACKAGE = -33;
    public static final int NOT_SUPPORTED = -6;
    public static final int PERMISSION_DENIED = -4;
    public static final int POLICY_RESTRICTED = -7;
    public static final int RECENT_LONGPRESS_GLOBAL = 2;
    public static final int RECENT_LONGPRESS_HOME = 1;
    public static final int RECENT_LONGPRESS_OFF = 0;
    public static final int SUCCESS = 0;
    private static final String TAG = "KnoxCustomRecentManager";
    /**
     * Single shared instance; it is created and read only while holding mSync.
     */
    private static KnoxCustomRecentManager gKnoxCustomManager;
    private static final Object mSync = new Object();
    /**
     * Cached binder proxy; it stays null until the service is found, so each call retries the
     * lookup until it succeeds.
     */
    private IKnoxCustomManager mService;
    private ContentResolver gContentResolver;

    KnoxCustomRecentManager() {
        this.mService = null;
        this.gContentResolver = null;
    }

    private IKnoxCustomManager getService() {
        if (this.mService == null) {
            // asInterface returns null for a null binder, so an absent service leaves mService
            // null and callers take their failure path.
            this.mService = IKnoxCustomManager.Stub.asInterface(ServiceManager.getService("knoxcustom"));
        }
        return this.mService;
    }

    public static KnoxCustomRecentManager getInstance() {
        synchronized (mSync) {
            if (gKnoxCustomManager == null) {
                gKnoxCustomManager = new KnoxCustomRecentManager();
            }
            return gKnoxCustomManager;
        }
    }

    /**
     * Ignores packageName and always answers FAIL; the service is never reached.
     */
    public int setRecentLongPressActivity(String packageName) {
        Log.w(TAG, "This is not Rubens model");
        return FAIL;
    }

    public String getRecentLongPressActivity() {
        if (getService() == null) {
            return null;
        }
        try {
            // mService is set here because getService just returned non-null.
            return this.mService.getRecentLongPressActivity();
        } catch (RemoteException e) {
            Log.w(TAG, "Failed talking with KnoxCustomManager service", e);
            return null;
        }
    }

    public int setRecentLongPressMode(int mode) {
        Log.w(TAG, "This is not Rubens model");
        return FAIL;
    }

    public int getRecentLongPressMode() {
        // FAIL (-1) matches none of the RECENT_LONGPRESS_* modes, so callers can tell a failed read
        // from OFF (0).
        if (getService() == null) {
            return FAIL;
        }
        try {
            return this.mService.getRecentLongPressMode();
        } catch (RemoteException e) {
            Log.w(TAG, "Failed talking with KnoxCustomManager service", e);
            return FAIL;
        }
    }
}
