/*
 * A BubbleMoveAnimator whose recycle() end hook runs the manager's arrangeBubbles only while
 * needsLayout is set, so a pending rearrangement follows the move.
 */
package app.bubble;

public class SlideHideAnimation extends BubbleMoveAnimator {
   public final BubblesManager menu;

   public SlideHideAnimation(BubblesManager manager, int from, int to, int duration, BubbleItem item) {
      super(manager, from, to, duration, item);
      this.menu = manager;
   }

   @Override
   public void recycle() {
      if (this.menu.needsLayout) {
         this.menu.arrangeBubbles();
      }

   }
}
