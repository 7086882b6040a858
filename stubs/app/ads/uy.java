// Stand-in for AdMob's internal remote listener (obfuscated app.ads.uy).
package app.ads;

import android.os.RemoteException;

public class uy {

    public void E(int code) throws RemoteException {
    }
}
