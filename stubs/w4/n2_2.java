// Stand-in for AdMob's internal banner ad manager (obfuscated w4.n2_2): l is its container, i the remote ad; loads nothing.
package w4;

import android.view.ViewGroup;

public class n2_2 {

    public ViewGroup l;
    public k0_2 i;

    public void d(k2_2 request) {
    }
}
