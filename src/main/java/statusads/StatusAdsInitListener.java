package statusads;

import android.app.Activity;

/**
 * The status screen's ad set-up callback: nothing to do once the ads are set up.
 */
public class StatusAdsInitListener implements u4.c_2 {
    public final Activity activity;

    public StatusAdsInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u4.b_2 status) {
    }
}
