// Stand-in for AdMob's internal WebView owner (obfuscated e5.d_2).
package e5;

import android.content.Context;

public class d_2 {

    public Context s;
    public Object D;
    public Object v;
}
