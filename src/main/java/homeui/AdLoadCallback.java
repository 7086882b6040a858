/*
 * Keeps the outcome of an ad load on the activity: f clears activity.interstitialAd and g stores
 * the loaded object there, so the field holds an ad only after g has run.
 */
package homeui;

import android.util.Log;

import com.ixsalio.tools.ui.HomeActivity;

import p4.i_2;
import z4.a_2;
import z4.b_2;

public class AdLoadCallback extends b_2 {
    public final HomeActivity activity;

    public AdLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 error) {
        this.activity.interstitialAd = null;
        Log.e("ADSLOAD", " felll= addload");
    }

    @Override
    public void g(Object loadedAd) {
        // The cast throws ClassCastException if the loaded object is not an a_2.
        a_2 ad = (a_2) loadedAd;
        Log.e("ADSLOAD", " = addload" + ad);
        this.activity.interstitialAd = ad;
    }
}
