/*
 * Horizontal evaluator that aims near the screen's centre instead of at endValue, nudged by where
 * the item sits. It reads BubblesManager's static screen and head widths and the item's current
 * leftMargin and width on every frame.
 */
package app.bubble;

import android.animation.TypeEvaluator;

public class HeadXEvaluator implements TypeEvaluator {
   public final BubbleItem item;

   public HeadXEvaluator(BubbleMoveAnimator animation, BubblesManager manager, BubbleItem item) {
      this.item = item;
   }

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      Integer start = (Integer)startValue;
      float startFloat = (float)start;
      int leftMargin = this.item.layoutParams.leftMargin;
      BubbleItem current = this.item;
      int width = current.width;
      // The target is the screen centre minus half the head width, shifted by a tenth of the
      // item's centre offset. endValue is ignored. Example: screenWidth 1080, headWidth 120,
      // leftMargin 900, width 100 gives 480 + 41 = 521.
      int offset = (leftMargin + width / 2 - BubblesManager.screenWidth / 2) / 10;
      int targetLeft = BubblesManager.screenWidth;
      targetLeft = targetLeft / 2 - BubblesManager.headWidth / 2;
      // This blends linearly from start toward the target. With start 0 and a target of 521,
      // fraction 0.5 gives 260.5, which truncates to 260.
      return (int)(fraction * (float)(targetLeft + offset - start) + startFloat);
   }
}
