// Stand-in for an AdMob internal remote call.
package ads;

import android.os.RemoteException;

public class RemoteCaller {

    public void invokeRemote() throws RemoteException {
    }
}
