/*
 * On each frame, writes the animated value into the bubble's top margin, clamps it to the range
 * set by the item's place in its group, the status bar and the screen height, and then applies the
 * params on the bubble layer.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class StackTopMarginListener implements ValueAnimator.AnimatorUpdateListener {
   public final BubbleItem item;
   public final BubbleSlideAnimator host;

   public StackTopMarginListener(BubbleSlideAnimator host, BubblesManager manager, BubbleItem item) {
      this.host = host;
      this.item = item;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      ArrayList group = (ArrayList)BubblesManager.bubbleGroups.get(this.item.index);
      int size = group.size();
      int position = group.indexOf(this.item);
      // Earlier items in the group sit lower. For example, with 3 items of height 100, position 0
      // gives an offset of 200 and the last gives 0; a missing item, where indexOf returns -1,
      // gives size times height.
      int offset = (size - (position + 1)) * this.item.height;
      int statusBar = BubblesManager.statusBarHeight;
      int maxTop = offset + statusBar + BubblesManager.dpToPx(2);
      int stackHeight = group.size() * this.item.height;
      statusBar = BubblesManager.statusBarHeight;
      // The lower bound falls below maxTop only by the amount the stack, plus the status bar and
      // 2dp, overflows the screen height. With no overflow, minTop equals maxTop and the margin is
      // fixed.
      int minTop = maxTop - Math.max(stackHeight + statusBar + BubblesManager.dpToPx(2) - BubblesManager.screenHeight, 0);
      Object itemParams = this.item.layoutParams;
      ((RelativeLayout.LayoutParams)itemParams).topMargin = (Integer)animator.getAnimatedValue();
      BubbleItem current = this.item;
      RelativeLayout.LayoutParams params = current.layoutParams;
      int topMargin = params.topMargin;
      if (topMargin < minTop) {
         params.topMargin = minTop;
      } else if (topMargin > maxTop) {
         params.topMargin = maxTop;
      }

      this.host.manager.bubbleLayer.updateViewLayout((FrameLayout)current.view.container, params);
   }
}
