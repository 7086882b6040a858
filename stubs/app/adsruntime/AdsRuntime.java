// Stand-in for AdMob's internal runtime singleton: its parts are never set.
package app.adsruntime;

import android.content.Context;

public class AdsRuntime {

    public static AdsRuntime instance;
    public SyncManager syncManager;

    public static class SyncManager {

        public boolean canRunAsync(Context context, String adUnit, Object payload) {
            return false;
        }

        public void runNow(Context context, String adUnit, Object payload) {
        }
    }
}
