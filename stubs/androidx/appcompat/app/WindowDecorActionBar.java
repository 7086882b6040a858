// Stand-in for androidx.appcompat.app.WindowDecorActionBar: the action bar of an AppCompat activity, shown or hidden on the platform bar.
package androidx.appcompat.app;

import android.app.Activity;

public class WindowDecorActionBar extends ActionBar {
    public final Activity activity;
    public boolean mHiddenByApp;

    public WindowDecorActionBar(Activity activity) {
        this.activity = activity;
    }

    /** Shows the platform bar, or hides it while the app has hidden it. */
    public void updateVisibility(boolean fromSystem) {
        // Toggles the platform bar, unlike AndroidX, which toggles its own decor toolbar.
        android.app.ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return;
        }
        if (mHiddenByApp) {
            bar.hide();
        } else {
            bar.show();
        }
    }
}
