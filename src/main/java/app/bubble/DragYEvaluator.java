/*
 * Evaluator for the vertical move that follows the finger. It ignores endValue and aims at offset
 * plus how far the finger has moved along y since startOffset, reading rawY from the stored event
 * on every frame.
 */
package app.bubble;

import android.animation.TypeEvaluator;
import android.view.MotionEvent;

public class DragYEvaluator implements TypeEvaluator {

    public final float offset;
    public final MotionEvent event;
    public final float startOffset;

    public DragYEvaluator(BubbleMoveAnimator owner, BubblesManager manager, float offset, MotionEvent event, float startOffset) {
        this.offset = offset;
        this.event = event;
        this.startOffset = startOffset;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (int) startValue;
        float rawY = event.getRawY();
        int offY = (int) (rawY - startOffset);
        int position = (int) (offset + offY);

        // Example: offset 100, startOffset 500 and rawY 620 give a position of 220; from start 100
        // at fraction 0.5 the result is 160.
        return (int) (startInt + (float) (position - startInt) * fraction);
    }
}
