package homeui;

import android.util.Log;

import com.ixsalio.tools.ui.HomeActivity;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdCallback;
import ads.AdError;

/**
 * Keeps the activity's interstitialAd in step with the latest load: it is set to the loaded ad, or
 * cleared to null after a failure.
 */
public class AdLoadCallback extends InterstitialAdCallback {
    public final HomeActivity activity;

    public AdLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        HomeActivity homeActivity = this.activity;
        homeActivity.interstitialAd = null;
        Log.e("ADSLOAD", " felll= addload");
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        Log.e("ADSLOAD", " = addload" + ad);
        this.activity.interstitialAd = ad;
    }
}
