/*
 * Frame listener for a BubbleMoveAnimator that keeps the manager's headParams in step with the
 * animation. It reaches the manager through the animation, because the constructor's manager
 * argument is not kept.
 */
package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class WindowXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final BubbleMoveAnimator animation;

   public WindowXUpdateListener(BubbleMoveAnimator animation, BubblesManager manager) {
      this.animation = animation;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // The animated value is written to headParams.x, so this moves the head window horizontally.
      this.animation.manager.headParams.x = (Integer)animator.getAnimatedValue();
      BubblesManager manager = this.animation.manager;
      // Without this call, the changed x would not reach the window.
      manager.windowManager.updateViewLayout((FrameLayout)manager.head.container, manager.headParams);
   }
}
