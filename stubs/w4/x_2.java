// Stand-in for AdMob's internal remote AdListener (obfuscated w4.x_2).
package w4;

import android.os.RemoteException;

public interface x_2 {

    void E(int errorCode) throws RemoteException;
}
