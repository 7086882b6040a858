package app.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Hands the end of a SlideInAnimation to its end hook. */
public class HeadSlideEndListener extends AnimatorListenerAdapter {

    public final SlideInAnimation animation;

    public HeadSlideEndListener(SlideInAnimation animation, BubblesManager manager) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.recycle();
    }
}
