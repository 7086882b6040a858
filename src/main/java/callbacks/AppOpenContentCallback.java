/*
 * Keeps AppOpenManager's shared ad state in step with one shown ad: k raises the static
 * isShowingAd flag, while i and j drop the held ad, lower the flag and start loading another.
 */
package callbacks;

import com.ixsalio.utils.AppOpenManager;

/**
 * Full-screen callback of a shown app-open ad: marks the ad as showing, and once it is dismissed
 * or fails to show, drops it and loads the next one.
 */
public class AppOpenContentCallback extends android.support.v4.media.b_2 {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void k() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void i() {
        // Clearing appOpenAd before loadAd means the finished ad is never handed out again.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void j(p4.a_2 adError) {
        // A failure resets exactly as a dismissal does.
        i();
    }
}
