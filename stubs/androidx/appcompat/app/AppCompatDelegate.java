// Stand-in for androidx.appcompat.app.AppCompatDelegate: finds views in its activity's content.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

/**
 * Concrete here, unlike AndroidX, whose AppCompatDelegate is abstract and made through create().
 */
public class AppCompatDelegate {
    private final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public <T extends View> T findView(int id) {
        return activity.findViewById(id);
    }
}
