// Stand-in for Play services' instant-apps check (obfuscated w5.c_2).
package w5;

import android.content.Context;

public class c_2 {

    public static c_2 a(Context context) {
        return null;
    }

    public boolean d() {
        return false;
    }
}
