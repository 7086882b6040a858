/*
 * End listener added by both SlideOutAnimation constructors. Only onAnimationEnd is overridden, so
 * the start and repeat callbacks keep the adapter's empty defaults.
 */
package app.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Hands the end of a SlideOutAnimation to its end hook. */
public class HeadSlideEndListener extends AnimatorListenerAdapter {

    public final SlideOutAnimation animation;

    public HeadSlideEndListener(SlideOutAnimation animation, BubblesManager manager) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.recycle();
    }
}
