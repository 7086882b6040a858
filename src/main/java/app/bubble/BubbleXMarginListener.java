/*
 * Applies each animated int as the item's leftMargin and pushes the changed params to bubbleLayer.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class BubbleXMarginListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleMoveAnimator owner;
    public final BubbleItem holder;

    public BubbleXMarginListener(BubbleMoveAnimator owner, BubblesManager manager, BubbleItem holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Failures are dropped, such as updateViewLayout throwing when the container is no longer
        // a child of bubbleLayer. By that point leftMargin has already been written.
        try {
            holder.layoutParams.leftMargin = (int) animation.getAnimatedValue();
            owner.manager.bubbleLayer.updateViewLayout((FrameLayout) holder.view.container, holder.layoutParams);
        } catch (Exception ignored) {
        }
    }
}
