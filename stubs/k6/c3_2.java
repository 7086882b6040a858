// Stand-in for the measurement service's component base (obfuscated k6.c3_2): r_2 is the owner; every check passes, every getter gives null.
package k6;

import android.content.Context;

public class c3_2 {

    public Object r_2;

    public void A() {
    }

    public void I() {
    }

    public void J() {
    }

    public void D() {
    }

    public void F() {
    }

    public m3_2 C() {
        return null;
    }

    public Context a() {
        return null;
    }

    public Logger j() {
        return null;
    }

    public d_2 s() {
        return null;
    }

    public c4_2 w() {
        return null;
    }

    public n5_2 E() {
        return null;
    }
}
