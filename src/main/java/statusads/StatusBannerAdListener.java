package statusads;

import android.app.Activity;

/**
 * The status screen's banner listener: the default (empty) reactions to banner events.
 */
public class StatusBannerAdListener extends p4.c_2 {
    public final Activity activity;

    public StatusBannerAdListener(Activity activity) {
        this.activity = activity;
    }
}
