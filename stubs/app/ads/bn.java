// Stand-in for AdMob's internal remote ad listener (obfuscated app.ads.bn).
package app.ads;

import android.os.RemoteException;

public class bn {

    public void x1(w4.k0_2 adManager, x5.b_2 wrapped) throws RemoteException {
    }
}
