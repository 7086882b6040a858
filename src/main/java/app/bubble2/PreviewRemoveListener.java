/*
 * Removes a preview's window once its fade-out ends and drops the conversation's entry from
 * chatMessageCaches under the preview's bubbleKey.
 */
package app.bubble2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PreviewRemoveListener extends AnimatorListenerAdapter {

    public final PreviewFadeInListener parent;

    public PreviewRemoveListener(PreviewFadeInListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChatBubbleManager.bubbleWindowManager.removeContainer(parent.layout);
        // The entry is keyed by conversation alone, reached through the fade-in listener's outer
        // shower.
        if (ChatBubbleManager.chatMessageCaches.get(parent.outer.bubbleKey).containsKey(parent.outer.bubble)) {
            ChatBubbleManager.chatMessageCaches.get(parent.outer.bubbleKey).remove(parent.outer.bubble);
        }
    }
}
