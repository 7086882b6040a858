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
     * An axis of 0 uses the x drag evaluator and writes leftMargin. Any other value uses the y drag
     * evaluator and writes topMargin. The end value is the MotionEvent itself. DragYEvaluator
     * ignores it and re-reads the event on every frame.
     */
    public BubbleMoveAnimator(BubblesManager manager, int start, float offset, float startOffset, MotionEvent event, int axis, BubbleItem holder) {
        super(manager);
        this.manager = manager;
        if (axis == 0) {
            handle = ValueAnimator.ofObject(new DragXEvaluator(this, manager, offset, event, startOffset), start, event);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
            ((ValueAnimator) handle).addUpdateListener(new BubbleXMarginListener(this, manager, holder));
        } else {
            handle = ValueAnimator.ofObject(new DragYEvaluator(this, manager, offset, event, startOffset), start, event);
            ((ValueAnimator) handle).setDuration(750);
            ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
            ((ValueAnimator) handle).addUpdateListener(new BubbleTopMarginListener(this, manager, holder));
        }
    }

    /**
     * Animates an int from start to end. axis only picks the listener: 0 writes
     * leftMargin, anything else writes topMargin. Only this constructor attaches
     * EndAnimationListener.
     */
    public BubbleMoveAnimator(BubblesManager manager, int start, int end, int axis, BubbleItem holder) {
        super(manager);
        this.manager = manager;
        handle = ValueAnimator.ofInt(start, end);

        ((ValueAnimator) handle).setDuration(750);
        ((ValueAnimator) handle).setInterpolator(new BubbleInterpolator(manager));
        if (axis == 0) {
            ((ValueAnimator) handle).addUpdateListener(new BubbleXMarginListener(this, manager, holder));
        } else {
            ((ValueAnimator) handle).addUpdateListener(new BubbleTopMarginRestListener(this, manager, holder));
        }
        ((ValueAnimator) handle).addListener(new EndAnimationListener(this, manager));
    }

    public BubbleMoveAnimator(BubblesManager manager, int axis, BubbleItem holder) {
        super(manager);
        this.manager = manager;

        // The start value is the head's x when axis is 0, otherwise its y. The holder's
        // layout params are passed as the end value for the evaluator.
        if (axis == 0) {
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
