/*
 * Keeps only the view and defers its removal to the end callback, so the view animates in place
 * first; a cancelled animation still detaches it.
 */
package app.bubble2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Detaches the animated view from the bubble window once its animation ends. The outer argument is
 * not kept.
 */
public class ViewDetachOnLateralHide extends AnimatorListenerAdapter {

    public final View view;

    public ViewDetachOnLateralHide(ChatBubbleManager outer, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChatBubbleManager.bubbleWindowManager.removeContainer(view);
    }
}
