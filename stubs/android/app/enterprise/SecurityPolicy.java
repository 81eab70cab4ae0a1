/*
 * Stand-in for the Samsung Knox firmware's SecurityPolicy. There is no device to switch off:
 * powerOffDevice records the request instead.
 */
package android.app.enterprise;

public class SecurityPolicy {
	private boolean mPowerOffRequested;

	public void powerOffDevice() {
		mPowerOffRequested = true;
	}

	/**
	 * Exists only in this stub; the firmware class has no such getter.
	 */
	public boolean isPowerOffRequested() {
		return mPowerOffRequested;
	}
}
