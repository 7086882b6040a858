/*
 * Fades the manager's bubbleLayer background over 250 ms, up to or down from half-opaque black.
 * The work is done through a BubbleAlphaListener that turns each animated int into an alpha byte.
 */
package app.bubble;

import android.animation.ValueAnimator;

public class BubbleAlphaAnimator extends PausableAnimator {

    public final BubblesManager manager;

    public BubbleAlphaAnimator(BubblesManager manager, boolean fadeIn) {
        super(manager);
        this.manager = manager;
        if (fadeIn) {
            // Fading in runs 0 to 128 and fading out runs 128 to 0; at 128 the listener sets the
            // color 0x80000000.
            handle = ValueAnimator.ofInt(0, 128);
        } else {
            handle = ValueAnimator.ofInt(128, 0);
        }
        ((ValueAnimator) handle).setDuration(250);

        e9.g.d((ValueAnimator) handle);

        ((ValueAnimator) handle).addUpdateListener(new BubbleAlphaListener(this, manager));
    }
}
