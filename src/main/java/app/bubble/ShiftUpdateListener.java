/*
 * Makes the other cards of card's group trail it, using xMargins and yMargins as ring buffers of
 * its past margins indexed by the owner's frame counter.
 */
package app.bubble;

import static app.bubble.BubblesManager.bubbleGroups;
import static app.bubble.BubblesManager.dpToPx;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class ShiftUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final ShiftAnimator owner;
    public final int[] xMargins;
    public final BubbleItem card;
    public final int[] yMargins;

    public ShiftUpdateListener(ShiftAnimator owner, BubblesManager bubblesManager, int[] xMargins, BubbleItem card, int[] yMargins) {
        this.owner = owner;
        this.xMargins = xMargins;
        this.card = card;
        this.yMargins = yMargins;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            // The first frame fills both buffers with the current position, so early lookups
            // return a real starting point.
            if (owner.frame == 0) {
                Arrays.fill(xMargins, card.layoutParams.leftMargin);
                Arrays.fill(yMargins, card.layoutParams.topMargin);
            } else {
                // Each trailing card replays the lead card's position from a few frames earlier
                final ArrayList<BubbleItem> items = bubbleGroups.get(card.index);
                for (int i = 0; i < items.size() - 1; i++) {
                    final BubbleItem item = items.get(i);
                    // Card i replays the position from (size - i) * 2 + 1 frames back, with
                    // negative slots clamped to 0, offset by 5 dp per later card in the anchor's
                    // direction. In a group of three, card 0 lags 7 frames and card 1 lags 5; the
                    // last card is not moved.
                    item.layoutParams.leftMargin = xMargins[Math.max((owner.frame - ((items.size() - i) * 2 + 1)) % xMargins.length, 0)] + (bubbleGroups.get(card.index).size() - (i + 1)) * dpToPx(5) * card.anchor;
                    item.layoutParams.topMargin = yMargins[Math.max((owner.frame - ((items.size() - i) * 2 + 1)) % yMargins.length, 0)];
                    owner.owner.bubbleLayer.updateViewLayout((FrameLayout) item.view.container, item.layoutParams);
                }
                // The current position is written only after the reads, into slot frame - 1.
                xMargins[(owner.frame - 1) % xMargins.length] = card.layoutParams.leftMargin;
                yMargins[(owner.frame - 1) % yMargins.length] = card.layoutParams.topMargin;
            }
            owner.frame++;
        } catch (Exception ignored) {}
    }
}
