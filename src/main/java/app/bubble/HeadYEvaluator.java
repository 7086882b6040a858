/*
 * Vertical counterpart of HeadXEvaluator. It aims near the bottom of the real screen height
 * instead of at endValue, nudged by the item's current topMargin, which it reads again on every
 * frame.
 */
package app.bubble;

import android.animation.TypeEvaluator;

public class HeadYEvaluator implements TypeEvaluator {
   public final BubbleItem item;

   public HeadYEvaluator(BubbleMoveAnimator animation, BubblesManager manager, BubbleItem item) {
      this.item = item;
   }

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      Integer start = (Integer)startValue;
      float startFloat = (float)start;
      int offset = this.item.layoutParams.topMargin / 10;
      int screenHeight = BubblesManager.realScreenHeight;
      // The target is realScreenHeight minus the smaller of 175 dp and 40% of it, plus a tenth of
      // the current topMargin. endValue is ignored. Example: height 2000, 175 dp = 525 px,
      // topMargin 300 gives 2000 − 525 + 30 = 1505.
      int lift = (int)Math.min(BubblesManager.dpToPx(175), (float)BubblesManager.realScreenHeight * 0.4F);
      return (int)((float)(screenHeight - lift + offset - start) * fraction + startFloat);
   }
}
