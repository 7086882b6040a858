/*
 * Copies each animated value into the bubble's top margin and pushes the params to the bubble
 * layer.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class TopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SimpleMoveAnimator owner;
    public final BubbleItem bubble;

    public TopMarginUpdater(SimpleMoveAnimator bubble, BubblesManager manager, BubbleItem bubbleItems) {
        this.owner = bubble;
        this.bubble = bubbleItems;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The left-margin updater catches exceptions but this one does not, so a failing cast or
        // update throws out of the animation callback.
        bubble.layoutParams.topMargin = (int) valueAnimator.getAnimatedValue();
        owner.manager.bubbleLayer.updateViewLayout((FrameLayout) bubble.view.container, bubble.layoutParams);
    }
}
