/*
 * Builds a 750 ms ValueAnimator with BubbleInterpolator and stores it in the inherited handle. The
 * axis argument chooses both the evaluator and the update listener. No start call is made here.
 */
package app.bubble;

import android.animation.ValueAnimator;

/**
 * A 750 ms move without an end hook. With from/to it moves a bubble's left margin (axis 0) or top
 * margin (any other axis) in the layer; with an axis alone it moves the trash window toward the
 * spot under the bubble, x for axis 0 and y otherwise.
 */
public class SimpleMoveAnimator extends PausableAnimator {

    public final BubblesManager manager;

    public SimpleMoveAnimator(BubblesManager manager, int from, int to, int axis, BubbleItem item) {
        super(manager);
        this.manager = manager;
        // ofInt blends between from and to with its default integer evaluation; the listeners
        // added below only write each value out.
        handle = ValueAnimator.ofInt(from, to);
        ((ValueAnimator) handle).setDuration(750);
        ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
        if (axis == 0) {
            ((ValueAnimator) handle).addUpdateListener(new LeftMarginUpdater(this, manager, item));
        } else {
            ((ValueAnimator) handle).addUpdateListener(new TopMarginUpdater(this, manager, item));
        }
    }

    public SimpleMoveAnimator(BubblesManager manager, int axis, BubbleItem item) {
        super(manager);
        this.manager = manager;
        if (axis == 0) {
            // The start value is the window's current x. The end value passed is the item's layout
            // params object, which the evaluator receives as endValue.
            handle = ValueAnimator.ofObject(new LeftMarginEvaluator(this, manager, item), manager.headParams.x, item.layoutParams);
            ((ValueAnimator) handle).addUpdateListener(new WindowXUpdater(this, manager));
        } else {
            handle = ValueAnimator.ofObject(new PositionEvaluator(this, manager, item), manager.headParams.y, item.layoutParams);
            ((ValueAnimator) handle).addUpdateListener(new WindowYUpdater(this, manager));
        }
        ((ValueAnimator) handle).setDuration(750);
        ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
    }
}
