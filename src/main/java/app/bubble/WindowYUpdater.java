/*
 * Vertical frame listener used by SimpleMoveAnimator. Each value is written to headParams.y, and
 * the head container's window layout is updated with that same params object.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class WindowYUpdater implements ValueAnimator.AnimatorUpdateListener{
    public final SimpleMoveAnimator animator;
    public WindowYUpdater(SimpleMoveAnimator animator, BubblesManager manager) {
        this.animator = animator;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        animator.manager.headParams.y = (Integer) valueAnimator.getAnimatedValue();
        animator.manager.windowManager.updateViewLayout((FrameLayout) animator.manager.head.container, animator.manager.headParams);
    }
}
