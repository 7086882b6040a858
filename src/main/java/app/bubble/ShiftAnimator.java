/*
 * Sets up an endlessly repeating ValueAnimator over a single value, so each tick just calls
 * ShiftUpdateListener. That listener reads and advances the frame counter kept here, starting from
 * 0.
 */
package app.bubble;

import android.animation.ValueAnimator;

public class ShiftAnimator extends PausableAnimator {
    public final BubblesManager owner;
    public int frame;

    public ShiftAnimator(BubblesManager owner, final BubbleItem card, final int[] xMargins, final int[] yMargins) {
        super(owner);
        this.owner = owner;
        frame = 0;
        handle = ValueAnimator.ofInt(0);
        ((ValueAnimator)handle).setRepeatCount(ValueAnimator.INFINITE);
        ((ValueAnimator)handle).addUpdateListener(
                new ShiftUpdateListener(this, owner, xMargins, card, yMargins));
    }
}
