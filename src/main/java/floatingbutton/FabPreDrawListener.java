/*
 * Before each draw, compares the rotation of fab.r with the value cached in fab.k and, only when
 * it has changed, updates the cache and calls fab.t().
 */
package floatingbutton;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public FabPreDrawListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        float rotation = fab.r.getRotation();
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.t();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
