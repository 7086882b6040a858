/*
 * Builds decelerating margin slides for one bubble item. The axis constructor moves leftMargin
 * (axis 0) or topMargin (any other axis) by yoff dp over 750 ms through the stack margin
 * listeners. The other constructor moves topMargin over 500 ms and also passes a DragHandle, taken
 * from BubblesManager.groupHolders, to its listener.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class BubbleSlideAnimator extends PausableAnimator {

    public final BubblesManager manager;

    public BubbleSlideAnimator(BubblesManager manager, int yoff, int axis, BubbleItem holder) {
        super(manager);
        this.manager = manager;

        if (axis == 0) {
            int startPos = holder.layoutParams.leftMargin;
            // yoff is converted from dp and then subtracted, so a positive yoff moves left. For
            // example, leftMargin 300 with dpToPx(yoff) = 60 ends at 240.
            int endPos = startPos - BubblesManager.dpToPx(yoff);
            handle = ValueAnimator.ofInt(startPos, endPos);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new DecelerateInterpolator());
            ((ValueAnimator) handle).addUpdateListener(new StackLeftMarginListener(this, manager, holder));
        } else {
            int startPos = holder.layoutParams.topMargin;
            int endPos = startPos - BubblesManager.dpToPx(yoff);
            handle = ValueAnimator.ofInt(startPos, endPos);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new DecelerateInterpolator());
            ((ValueAnimator) handle).addUpdateListener(new StackTopMarginListener(this, manager, holder));
        }
    }

    public BubbleSlideAnimator(BubblesManager manager, int yoff, BubbleItem holder) {
        super(manager);
        this.manager = manager;

        // If a lookup or cast throws, the exception is dropped and none of the setup below it
        // runs.
        try {
            DragHandle dragHandle;
            // A non-negative index takes the first DragHandle of that group. Otherwise the handle
            // at the holder's position in the matching bubbleGroups list is chosen.
            if (holder.index >= 0) {
                dragHandle = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(holder.index)).get(0);
            } else {
                dragHandle = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(holder.index)).get(((ArrayList) BubblesManager.bubbleGroups.get(holder.index)).indexOf(holder));
            }
            int startPos = holder.layoutParams.topMargin;
            // The pixel gap startPos - yoff is itself passed through dpToPx and then halved. For
            // example, topMargin 100 with yoff 40 ends at 100 + dpToPx(60) / 2.
            int endPos = startPos + (BubblesManager.dpToPx(startPos - yoff) / 2);
            handle = ValueAnimator.ofInt(startPos, endPos);
            ((ValueAnimator) handle).setDuration(500);
            ((ValueAnimator) handle).setInterpolator(new DecelerateInterpolator());
            ((ValueAnimator) handle).addUpdateListener(new TopMarginUpdateListener(this, manager, holder, dragHandle));
        } catch (Exception ignored){

        }
    }

}
