/*
 * On each frame, copies the animated integer into the manager's headParams.y and calls
 * updateViewLayout on the head's container, moving the head window vertically.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class WindowYAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final SlideOutAnimation animation;

   public WindowYAnimationListener(SlideOutAnimation animation, BubblesManager manager) {
      this.animation = animation;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      this.animation.manager.headParams.y = (Integer)animator.getAnimatedValue();
      BubblesManager manager = this.animation.manager;
      manager.windowManager.updateViewLayout((FrameLayout)manager.head.container, manager.headParams);
   }
}
