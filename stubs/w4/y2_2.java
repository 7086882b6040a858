// Stand-in for AdMob's internal empty AdLoader (obfuscated w4.y2_2): never loads and never reports loading.
package w4;

import android.os.RemoteException;

public class y2_2 {

    public final z2_2 q;

    public y2_2(z2_2 builder) {
        this.q = builder;
    }

    public boolean g() throws RemoteException {
        return false;
    }

    public void d1(Object request, int count) throws RemoteException {
    }
}
