// Stand-in for the measurement service's utilities (obfuscated k6.x7_2).
package k6;

import android.content.Context;
import android.os.Bundle;

public class x7_2 {

    public static boolean l0(Context context) {
        return false;
    }

    public static boolean w0(Context context) {
        return false;
    }

    public static boolean s0(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return false;
    }

    public y_2 S(String appId, String name, Bundle params, String origin, long time, boolean b) {
        return null;
    }
}
