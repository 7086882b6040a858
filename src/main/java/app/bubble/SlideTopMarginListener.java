/*
 * Treats the item's layoutParams as the only record of its position. Each frame overwrites
 * topMargin with the animated Integer and applies the params again to the item's container in the
 * manager's bubbleLayer.
 */
package app.bubble;

import android.animation.ValueAnimator;

/** Update listener of a SlideOutAnimation on one bubble: writes its top margin into the layer. */
public class SlideTopMarginListener implements ValueAnimator.AnimatorUpdateListener {

    public final SlideOutAnimation animation;
    public final BubbleItem item;

    public SlideTopMarginListener(SlideOutAnimation animation, BubblesManager manager, BubbleItem item) {
        this.animation = animation;
        this.item = item;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        item.layoutParams.topMargin = (Integer) animator.getAnimatedValue();
        animation.manager.bubbleLayer.updateViewLayout(item.view.container, item.layoutParams);
    }
}
