// Stand-in for AdMob's InterstitialAd (obfuscated z4.a_2): a load answers "no ad" at once.
package z4;

import android.app.Activity;
import android.content.Context;

import p4.e_2;
import p4.i_2;

public abstract class a_2 {

    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        callback.f(new i_2());
    }

    public abstract void c(android.support.v4.media.b_2 callback);

    public abstract void e(Activity activity);
}
