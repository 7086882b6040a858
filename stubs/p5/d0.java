// Stand-in for a Play-services internal notification task holder (obfuscated p5.d0).
package p5;

import android.content.Context;

public class d0 {

    public n5.f_2 d;
    public Context c;
}
