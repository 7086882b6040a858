// Stand-in for AdMob's internal ping helper (obfuscated e5.y_2).
package e5;

import android.util.Pair;

public class y_2 {

    public static void c(Object a, Object b, String action, Pair[] params) {
    }
}
