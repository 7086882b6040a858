/*
 * Either constructor builds a 250 ms accelerating ValueAnimator and stores it in the inherited
 * handle. The one-argument form moves the head window and the two-argument form moves one bubble
 * in the layer. Both end through HeadSlideEndListener, which calls recycle, and no start call is
 * made here.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

public class SlideOutAnimation extends PausableAnimator {
   public final BubblesManager manager;

   public SlideOutAnimation(BubblesManager manager) {
      super(manager);
      this.manager = manager;
      // Moves the head window to 200 below realScreenHeight, off the bottom edge, over 250 ms with
      // acceleration.
      this.handle = ValueAnimator.ofInt(manager.headParams.y, BubblesManager.realScreenHeight + 200);
      ((ValueAnimator)this.handle).setDuration(250L);
      ((ValueAnimator)this.handle).setInterpolator(new AccelerateInterpolator());
      ((ValueAnimator)this.handle).addUpdateListener(new WindowYAnimationListener(this, manager));
      ((ValueAnimator)this.handle).addListener(new HeadSlideEndListener(this, manager));
   }

   public SlideOutAnimation(BubblesManager manager, BubbleItem item) {
      super(manager);
      this.manager = manager;
      // The same slide for a single item. It is driven by the item's topMargin and uses
      // item-specific update and end listeners.
      this.handle = ValueAnimator.ofInt(item.layoutParams.topMargin, BubblesManager.realScreenHeight + 200);
      ((ValueAnimator)this.handle).setDuration(250L);
      ((ValueAnimator)this.handle).setInterpolator(new AccelerateInterpolator());
      ((ValueAnimator)this.handle).addUpdateListener(new SlideTopMarginListener(this, manager, item));
      ((ValueAnimator)this.handle).addListener(new HeadSlideEndListener(this, manager));
   }
}
