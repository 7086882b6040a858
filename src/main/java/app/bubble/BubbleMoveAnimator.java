package app.bubble;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

/**
 * Wraps a single 750 ms ValueAnimator in handle. The constructor that is called decides which
 * value is animated and which listener applies it.
 */
public class BubbleMoveAnimator extends PausableAnimator {

    public final BubblesManager manager;

    /**
     * A direction of 0 uses the fling evaluator and frame listener. Any other value uses the drag
     * evaluator and writes topMargin. The end value is the MotionEvent itself. BubbleDragEvaluator
     * ignores it and re-reads the event on every frame.
     */
    public BubbleMoveAnimator(BubblesManager manager, int position, float yoff, float startOffset, MotionEvent event, int direction, BubbleItem holder) {
        super(manager);
        this.manager = manager;
        if (direction == 0) {
            handle = ValueAnimator.ofObject(new BubbleFlingEvaluator(this, manager, yoff, event, startOffset), position, event);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
            ((ValueAnimator) handle).addUpdateListener(new BubbleXMarginListener(this, manager, holder));
        } else {
            handle = ValueAnimator.ofObject(new BubbleDragEvaluator(this, manager, yoff, event, startOffset), position, event);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
            ((ValueAnimator) handle).addUpdateListener(new BubbleTopMarginListener(this, manager, holder));
        }
    }

    /**
     * Animates an int from position to yoffLeft. yoffRight only picks the listener: 0 writes
     * leftMargin, anything else writes topMargin. Only this constructor attaches
     * EndAnimationListener.
     */
    public BubbleMoveAnimator(BubblesManager manager, int position, int yoffLeft, int yoffRight, BubbleItem holder) {
        super(manager);
        this.manager = manager;
        handle = ValueAnimator.ofInt(position, yoffLeft);

        ((ValueAnimator) handle).setDuration(750);
        ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
        if (yoffRight == 0) {
            ((ValueAnimator) handle).addUpdateListener(new BubbleXMarginListener(this, manager, holder));
        } else {
            ((ValueAnimator) handle).addUpdateListener(new BubbleTopMarginRestListener(this, manager, holder));
        }
        ((ValueAnimator) handle).addListener(new EndAnimationListener(this, manager));
    }

    public BubbleMoveAnimator(BubblesManager manager, int yoffRight, BubbleItem holder) {
        super(manager);
        this.manager = manager;

        // The start value is the head's x when yoffRight is 0, otherwise its y. The holder's
        // layout params are passed as the end value for the evaluator.
        if (yoffRight == 0) {
            handle = ValueAnimator.ofObject(new HeadXEvaluator(this, manager, holder), manager.headParams.x, holder.layoutParams);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
            ((ValueAnimator) handle).addUpdateListener(new WindowXUpdateListener(this, manager));
        } else {
            handle = ValueAnimator.ofObject(new HeadYEvaluator(this, manager, holder), manager.headParams.y, holder.layoutParams);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
            ((ValueAnimator) handle).addUpdateListener(new BubbleYPositionListener(this, manager));
        }

    }
}
