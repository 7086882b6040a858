package app.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndAnimationListener extends AnimatorListenerAdapter {
   public final BubbleMoveAnimator animation;

   public EndAnimationListener(BubbleMoveAnimator animation, BubblesManager manager) {
      this.animation = animation;
   }

   /**
    * Hands the end to the recycle hook, so each BubbleMoveAnimator subclass decides what
    * follows.
    */
   @Override
   public void onAnimationEnd(Animator animator) {
      this.animation.recycle();
   }
}
