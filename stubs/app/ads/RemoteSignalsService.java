// Stands in for the ads SDK's remote signals service binder interface.
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSignalsService extends IInterface {
    void requestSignals(SignalsRequestParcel request, SignalsResponseCallback callback) throws RemoteException;
}
