// Stand-in for the measurement service's ad-user-data consent (obfuscated k6.p_2).
package k6;

import android.os.Bundle;

public class p_2 {

    public int a;

    public p_2(Boolean adUserData, int source, Boolean personalization, String reason) {}

    public static p_2 b(Bundle bundle, int source) {
        return null;
    }

    public static Boolean a(Bundle bundle) {
        return null;
    }

    public boolean d() {
        return false;
    }
}
