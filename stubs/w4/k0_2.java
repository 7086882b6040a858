// Stand-in for AdMob's internal remote ad manager (obfuscated w4.k0_2).
package w4;

import android.os.RemoteException;

public interface k0_2 {

    void M() throws RemoteException;
}
