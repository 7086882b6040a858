// Stand-in for androidx.core.app.ActivityCompat under its shrunk name.
package e0;

import android.app.Activity;

public class b_2 extends f0.a_2 {

    /** requestPermissions. */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        // Skips ActivityCompat's rejection of null or empty permission names.
        activity.requestPermissions(permissions, requestCode);
    }
}
