// Stand-in for AdMob's internal AdLoader builder (obfuscated w4.g0_2): options are dropped, d() gives a loader that never loads.
package w4;

import android.os.RemoteException;

import app.ads.gv;
import app.ads.ml;

public class g0_2 {

    public void Y3(gv listener) throws RemoteException {
    }

    public void q1(o3_2 listener) throws RemoteException {
    }

    public void G2(ml options) throws RemoteException {
    }

    public y2_2 d() throws RemoteException {
        return new y2_2(new z2_2());
    }
}
