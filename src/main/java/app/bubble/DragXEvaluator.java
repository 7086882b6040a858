/*
 * Evaluator for a move that follows the finger. Owner and manager are not kept, so only the three
 * stored values and the start value shape the result.
 */
package app.bubble;

import android.animation.TypeEvaluator;
import android.view.MotionEvent;

/**
 * The horizontal twin of DragYEvaluator: the target is offset plus how far the finger has
 * moved from startOffset along x, re-read from the event on every frame.
 */
public class DragXEvaluator implements TypeEvaluator {

    public final float offset;
    public final MotionEvent event;
    public final float startOffset;

    public DragXEvaluator(BubbleMoveAnimator owner, BubblesManager manager, float offset, MotionEvent event, float startOffset) {
        this.offset = offset;
        this.event = event;
        this.startOffset = startOffset;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int start = (int) startValue;
        // Example: offset 200, startOffset 300 and rawX 450 give an end of 350; from start 200 at
        // fraction 0.4 the result is 200 + 150 × 0.4 = 260.
        int end = (int) (offset + (int) (event.getRawX() - startOffset));
        return (int) (start + (float) (end - start) * fraction);
    }
}
