// Stand-in for androidx.core.app.ActivityCompat under its real name; hands on to e0.b_2.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        e0.b_2.c(activity, permissions, requestCode);
    }
}
