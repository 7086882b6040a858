// Stand-in for an AdMob internal advertising-id client holder (obfuscated app.ads.pb_2).
package app.ads;

import android.content.Context;

public class pb_2 {

    public static int r_2;
    public t4.a_2 f;
    public boolean i;
    public Context a;
}
