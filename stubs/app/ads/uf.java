// Stand-in for AdMob's internal clearcut log task (obfuscated app.ads.uf).
package app.ads;

import android.os.RemoteException;

public class uf {

    public Object a;
    public Object b;
    public Logger c;

    public static class Logger {

        public boolean b;
        public Remote a;
    }

    public static class Remote {

        public void k0(Object a) throws RemoteException {
        }

        public void Z(int value) throws RemoteException {
        }

        public void w(Object b) throws RemoteException {
        }

        public void b0(Object value) throws RemoteException {
        }

        public void e() throws RemoteException {
        }
    }
}
