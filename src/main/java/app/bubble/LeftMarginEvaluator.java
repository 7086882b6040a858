/*
 * Evaluates a left margin moving toward a point near the screen centre, ignoring the animator's
 * end value.
 */
package app.bubble;

import android.animation.TypeEvaluator;

public class LeftMarginEvaluator implements TypeEvaluator {

    public final BubbleItem bubble;

    public LeftMarginEvaluator(SimpleMoveAnimator bubble, BubblesManager manager, BubbleItem bubbleItems) {
        this.bubble = bubbleItems;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startX = ((Integer) startValue).intValue();
        // endX is the distance to the target: screen 1080, headWidth 100 and bubble centre 840
        // give target 540 - 50 + 30 = 520, so from start 100, fraction 0.5 yields 310.
        int endX = BubblesManager.screenWidth / 2 - BubblesManager.headWidth / 2 + (bubble.layoutParams.leftMargin + bubble.width / 2 - BubblesManager.screenWidth / 2) / 10 - ((Integer) startValue).intValue();

        return (int) (((float) startX) + ((float) endX * fraction));
    }


}
