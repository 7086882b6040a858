/*
 * Each bubble view owns a FrameLayout built from the context of the shared BubblesManager
 * instance, so that manager must exist before any view is constructed.
 */
package app.bubble;

import android.widget.FrameLayout;

/**
 * Base of the bubble and trash views: the outer FrameLayout that is added to the bubble layer or
 * to a window. Equality is identity, so a view is found in the groups only as itself.
 */
public class BaseBubble {

    public final FrameLayout container;

    public BaseBubble(int kind) {
        container = new FrameLayout(BubblesManager.getInstance().context);
    }
}
