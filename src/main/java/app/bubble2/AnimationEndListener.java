/*
 * Animator listener whose end callback takes no action; the constructor discards the callback
 * object it is given.
 */
package app.bubble2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public AnimationEndListener(BubbleStateCallback bubbleStateCallback) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
