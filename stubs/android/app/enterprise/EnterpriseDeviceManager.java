/*
 * Stand-in for the Samsung Knox firmware's EnterpriseDeviceManager, the "enterprise_policy"
 * service. Only the members that the app calls; the host (a test, or the start example) hands it
 * to the application as that system service.
 */
package android.app.enterprise;

public class EnterpriseDeviceManager {
	private final SecurityPolicy mSecurityPolicy = new SecurityPolicy();
	private boolean mAdminRemovable = true;

	public SecurityPolicy getSecurityPolicy() {
		return mSecurityPolicy;
	}

	// Whether the user may remove this app as device administrator.
	public boolean setAdminRemovable(boolean removable) {
		mAdminRemovable = removable;
		// Always true here, with no admin permission check before the change.
		return true;
	}
}
