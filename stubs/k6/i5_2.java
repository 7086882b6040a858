// Stand-in for the measurement service's consent settings (obfuscated k6.i5_2).
package k6;

import android.os.Bundle;

public class i5_2 {

    public int b;

    public i5_2(Boolean adStorage, Boolean analyticsStorage, int source) {}

    public static i5_2 b(Bundle bundle, int source) {
        return null;
    }

    public static boolean f(int source, int stored) {
        return false;
    }

    public boolean r() {
        return false;
    }

    public boolean g(a_2 type) {
        return false;
    }

    public static enum a_2 {

        ANALYTICS_STORAGE
    }
}
