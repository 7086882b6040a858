/*
 * Writes each animated value into the item's topMargin and reapplies the layout params to
 * bubbleLayer, for drag moves on a non-zero axis.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class BubbleTopMarginListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleMoveAnimator parent;
    public final BubbleItem holder;

    public BubbleTopMarginListener(BubbleMoveAnimator parent, BubblesManager manager, BubbleItem holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer or the cast throws, and nothing here catches it.
        holder.layoutParams.topMargin = (int) animation.getAnimatedValue();
        parent.manager.bubbleLayer.updateViewLayout((FrameLayout) holder.view.container, holder.layoutParams);
    }
}
