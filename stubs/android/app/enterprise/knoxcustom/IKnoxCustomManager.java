/*
 * Stand-in for the Samsung Knox firmware's binder interface of the "knoxcustom" service, in the
 * shape that AIDL gives it. Only the long-press members that the app and the managers call.
 */
package android.app.enterprise.knoxcustom;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IKnoxCustomManager extends IInterface {
	int getRecentLongPressMode() throws RemoteException;

	String getRecentLongPressActivity() throws RemoteException;

	int setRecentLongPressMode(int mode) throws RemoteException;

	int setRecentLongPressActivity(String packageName) throws RemoteException;

	abstract class Stub extends Binder implements IKnoxCustomManager {
		private static final String DESCRIPTOR = "android.app.enterprise.knoxcustom.IKnoxCustomManager";

		/**
		 * No onTransact here, unlike an AIDL stub, so calls reach the service only as direct Java
		 * calls.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		// Only a service in this process answers: there is no remote proxy.
		public static IKnoxCustomManager asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			return local instanceof IKnoxCustomManager ? (IKnoxCustomManager) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
