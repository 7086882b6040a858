// Stand-in for AdMob's internal AdLoader-builder factory (obfuscated w4.j_2): makes a builder that loads nothing.
package w4;

import android.content.Context;

import app.ads.ms;

public class j_2 {

    public j_2(n_2 client, Context context, String adUnitId, ms adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new g0_2();
    }
}
