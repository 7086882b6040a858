// Stand-in for androidx DrawerLayout: a FrameLayout whose child with a side layout_gravity is a drawer shown over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout and only toggles visibility, unlike AndroidX, whose DrawerLayout extends
 * ViewGroup and slides drawers in and out.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawers start closed. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (sideOf(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private int sideOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK
                & (Gravity.LEFT | Gravity.RIGHT);
    }

    /** findDrawerWithGravity: the drawer on the given side, or null. */
    public View e(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) != 0 && sideOf(child) == side) {
                return child;
            }
        }
        return null;
    }

    /** isDrawerOpen. */
    public boolean m(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** closeDrawer. */
    public void b(int gravity) {
        View drawer = e(gravity);
        // No drawer on that side is ignored here, unlike AndroidX, which throws
        // IllegalArgumentException, as it also does when opening.
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    /** openDrawer. */
    public void q(int gravity) {
        View drawer = e(gravity);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }
}
