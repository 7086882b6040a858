/*
 * On each animation frame, sets the bubble's left margin to the animated value, clamps it to the
 * range its place in the group allows, and pushes the params to the bubble layer.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class StackLeftMarginListener implements ValueAnimator.AnimatorUpdateListener {
   public final BubbleItem item;
   public final BubbleSlideAnimator host;

   public StackLeftMarginListener(BubbleSlideAnimator host, BubblesManager manager, BubbleItem item) {
      this.host = host;
      this.item = item;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      ArrayList group = (ArrayList)BubblesManager.bubbleGroups.get(this.item.index);
      int size = group.size();
      int position = group.indexOf(this.item);
      // Earlier items get larger offsets. For example, with 3 items of width 100, position 0 gives
      // 200 and position 2 gives 0. If the item is missing, indexOf returns -1 and the offset
      // becomes size times width.
      int offset = (size - (position + 1)) * this.item.width;
      int maxLeft = BubblesManager.dpToPx(4) + offset;
      int stackWidth = group.size() * this.item.width + BubblesManager.dpToPx(4);
      // Only when the whole stack is wider than the screen does the lower bound drop by the
      // overflow; otherwise minLeft equals maxLeft and the margin is pinned there.
      int minLeft = maxLeft - Math.max(stackWidth - BubblesManager.screenWidth, 0);
      this.item.layoutParams.leftMargin = (Integer)animator.getAnimatedValue();
      BubbleItem current = this.item;
      RelativeLayout.LayoutParams params = current.layoutParams;
      int leftMargin = params.leftMargin;
      if (leftMargin < minLeft) {
         params.leftMargin = minLeft;
      } else if (leftMargin > maxLeft) {
         params.leftMargin = maxLeft;
      }

      this.host.manager.bubbleLayer.updateViewLayout((FrameLayout)current.view.container, params);
   }
}
