// Stand-in for the measurement service's remote binder.
package app.measurement;

import android.os.RemoteException;

public interface ServiceBinder {

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
