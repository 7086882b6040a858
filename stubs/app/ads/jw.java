// Stand-in for AdMob's internal crash reporter (obfuscated app.ads.jw): reports nothing.
package app.ads;

import android.content.Context;

public class jw {

    public static jw a(Context context) {
        return null;
    }

    public void b(Throwable error, String where) {
    }
}
