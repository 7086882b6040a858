// Stand-in for androidx.core.content.ContextCompat under its real name; hands on to f0.a_2.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return f0.a_2.a(context, permission);
    }
}
