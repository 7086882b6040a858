/*
 * Copies each animated value into the bubble's left margin and pushes the params to the bubble
 * layer, moving the bubble one frame at a time.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class LeftMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SimpleMoveAnimator owner;
    public final BubbleItem bubble;

    public LeftMarginUpdater(SimpleMoveAnimator bubble, BubblesManager manager, BubbleItem bubbleItems) {
        this.owner = bubble;
        this.bubble = bubbleItems;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any exception from the cast or the layout update is caught here, so a failing frame does
        // not stop the animation.
        try {
            bubble.layoutParams.leftMargin = (int) valueAnimator.getAnimatedValue();
            owner.manager.bubbleLayer.updateViewLayout((FrameLayout) bubble.view.container, bubble.layoutParams);

        } catch (Exception e) {
        }
    }
}
