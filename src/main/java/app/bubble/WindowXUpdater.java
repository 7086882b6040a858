/*
 * Moves the head window sideways. Each animated value becomes the x of the manager's head params,
 * and the window manager lays out the head container with them, so the window itself moves rather
 * than a view inside the bubble layer.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class WindowXUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SimpleMoveAnimator bubble;

    public WindowXUpdater(SimpleMoveAnimator bubble, BubblesManager manager) {
        this.bubble = bubble;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        bubble.manager.headParams.x = (int) valueAnimator.getAnimatedValue();
        bubble.manager.windowManager.updateViewLayout((FrameLayout) bubble.manager.head.container, bubble.manager.headParams);
    }
}
