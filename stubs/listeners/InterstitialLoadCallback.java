// Stand-in for the photo editor's interstitial load callback: keeps EditActivity.interstitialAd in step with the latest load.
package listeners;

import com.ixsano.fulldp.activities.EditActivity;

import p4.i_2;
import z4.b_2;

public class InterstitialLoadCallback extends b_2 {

    public final EditActivity activity;

    public InterstitialLoadCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(i_2 error) {
        activity.setInterstitialAd(null);
    }
}
