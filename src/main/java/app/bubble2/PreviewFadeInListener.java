/*
 * Once a preview has faded in, starts its fade-out: it waits 2000 ms, fades over 100 ms, and hands
 * the end to PreviewRemoveListener.
 */
package app.bubble2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

public class PreviewFadeInListener extends AnimatorListenerAdapter {

    /**
     * Kept so the remover can reach the shower's bubbleKey and conversation.
     */
    public final BubblePreviewShower outer;
    public final LinearLayout layout;

    public PreviewFadeInListener(BubblePreviewShower outer, LinearLayout previewLayout) {
        this.outer = outer;
        this.layout = previewLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animate().alpha(0f).setStartDelay(2000).setDuration(100).setListener(new PreviewRemoveListener(this)).withLayer();
    }

}
