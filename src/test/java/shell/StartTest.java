package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixsalio.tools.MyApplication;
import com.ixsalio.utils.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** An app-open ad that has loaded (the stand-in never loads one). */
    static class LoadedAd extends AppOpenAd {
        android.support.v4.media.b_2 callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(android.support.v4.media.b_2 callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
            callback.k();
        }
    }

    @Test
    public void processStartMakesChannelsSetsContextsAndLoadsNoAppOpenAd() {
        assertTrue(Launch.app() instanceof MyApplication);
        NotificationManager notifications = Launch.app().getSystemService(NotificationManager.class);
        NotificationChannel foreground = notifications.getNotificationChannel("foreground");
        assertEquals(NotificationManager.IMPORTANCE_MIN, foreground.getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel("notify").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel("access").getImportance());
        assertNull(foreground.getSound());
        assertSame(Launch.app(), MyApplication.mainContext);
        assertSame(Launch.app(), MyApplication.appContext);
        assertNull(MyApplication.appOpenManager.appOpenAd);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.startsWith("error :")));
    }

    @Test
    public void returningToTheAppShowsALoadedAppOpenAdAndLoadsTheNextWhenDismissed() {
        ActivityController<? extends Activity> home = Launch.afterSplash(Launch.launcher());
        AppOpenManager manager = MyApplication.appOpenManager;
        home.pause().stop();
        LoadedAd ad = new LoadedAd();
        manager.appOpenAd = ad;
        AppOpenManager.isShowingAd = false;

        home.start();
        assertSame(home.get(), ad.shownOn);
        assertTrue(AppOpenManager.isShowingAd);
        ad.callback.i();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").get(ShadowLog.getLogsForTag("AppOpenManager").size() - 1).msg
                .startsWith("error :"));
    }
}
