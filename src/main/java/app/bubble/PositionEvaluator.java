/*
 * A TypeEvaluator that moves an integer start value toward a target derived from screen height,
 * ignoring endValue and the constructor's animator and manager.
 */
package app.bubble;

import android.animation.TypeEvaluator;

public class PositionEvaluator implements TypeEvaluator{
    public final BubbleItem state;
    public PositionEvaluator(SimpleMoveAnimator animator, BubblesManager manager, BubbleItem state) {
        this.state = state;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // The target is realScreenHeight minus the smaller of dpToPx(175) and 40% of it, plus
        // topMargin/10 by integer division.
        return (int) (startInt + fraction * ((BubblesManager.realScreenHeight - (int) Math.min(BubblesManager.dpToPx(175), (float) BubblesManager.realScreenHeight * 0.4f))+ state.layoutParams.topMargin/ 10 - startInt));
    }
}
