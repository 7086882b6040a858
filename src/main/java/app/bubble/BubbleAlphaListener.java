/*
 * Applies each alpha step of a BubbleAlphaAnimator to the background of the manager's bubbleLayer.
 */
package app.bubble;

import android.animation.ValueAnimator;

public class BubbleAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleAlphaAnimator owner;

    public BubbleAlphaListener(BubbleAlphaAnimator owner, BubblesManager manager) {
        this.owner = owner;
    }

    @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Multiplying by 0x01000000 moves the int into the alpha byte and leaves RGB at zero,
            // so 64 gives 0x40000000, a faint black.
            owner.manager.bubbleLayer.setBackgroundColor((int) animation.getAnimatedValue() * 0x01000000);
        }
}
