/*
 * Moves a bubble vertically on each animation frame. The animated value becomes its top margin,
 * clamped between the status bar height and the item's maxY, and is applied on the bubble layer.
 * The clamped value is then copied into the drag handle window's y, so the handle follows the
 * bubble.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final BubbleItem item;
   public final BubbleSlideAnimator owner;
   public final DragHandle window;

   public TopMarginUpdateListener(BubbleSlideAnimator owner, BubblesManager manager, BubbleItem item, DragHandle window) {
      this.owner = owner;
      this.item = item;
      this.window = window;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      this.item.layoutParams.topMargin = (Integer)animator.getAnimatedValue();
      BubbleItem current = this.item;
      RelativeLayout.LayoutParams params = current.layoutParams;
      int topMargin = params.topMargin;
      int minTop = BubblesManager.statusBarHeight;
      // For example, with a status bar of 60 and a maxY of 1500, 40 becomes 60, 1600 becomes 1500
      // and 800 is kept.
      if (topMargin < minTop) {
         params.topMargin = minTop;
      } else {
         int maxTop = current.maxY;
         if (topMargin > maxTop) {
            params.topMargin = maxTop;
         }
      }

      this.owner.manager.bubbleLayer.updateViewLayout((FrameLayout)current.view.container, params);
      DragHandle handle = this.window;
      WindowManager.LayoutParams windowParams = handle.layoutParams;
      // The value is read after clamping, so the handle window moves to the same top the bubble
      // actually got.
      windowParams.y = this.item.layoutParams.topMargin;
      this.owner.manager.windowManager.updateViewLayout(handle.layout, windowParams);
   }
}
