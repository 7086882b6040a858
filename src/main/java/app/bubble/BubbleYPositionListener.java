/*
 * Reaches the manager through the animation on every frame. The animator must produce Integer
 * values, or the cast throws ClassCastException.
 */
package app.bubble;

import android.animation.ValueAnimator;

/** Moves the trash window vertically: each frame writes headParams.y and updates the window. */
public class BubbleYPositionListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleMoveAnimator animation;

    public BubbleYPositionListener(BubbleMoveAnimator animation, BubblesManager manager) {
        this.animation = animation;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        BubblesManager manager = animation.manager;
        manager.headParams.y = (Integer) animator.getAnimatedValue();
        // This call applies the new y to the window; setting the field alone does not move it.
        manager.windowManager.updateViewLayout(manager.head.container, manager.headParams);
    }
}
