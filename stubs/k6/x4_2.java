// Stand-in for the measurement service's core (obfuscated k6.x4_2); only never-run cases name it.
package k6;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

public class x4_2 {

    public s_2 L;
    public m3_2 M;
    public p3_2 J;
    public o6_2 K;
    public c3_2 B;
    public c3_2 x;
    public AtomicInteger W;
    public int U;
    public boolean N;
    public String r;
    public d_2 w;
    public long X;
    public Context q;

    public static void d(p3_2 logger) {
    }

    public c3_2 l() {
        return null;
    }

    public Logger j() {
        return null;
    }

    public x4.u_2 z() {
        return null;
    }

    public c4_2 u() {
        return null;
    }

    public m3_2 s() {
        return null;
    }

    public n5_2 v() {
        return null;
    }

    public c4_2 y() {
        return null;
    }

    public o6_2 x() {
        return null;
    }

    public boolean m() {
        return false;
    }

    public boolean g() {
        return false;
    }

    public void n() {
    }

    public void A() {
    }
}
