/*
 * Flips the stored dark-mode preference and rebuilds the open chat. It saves the inverse of
 * service.darkMode, removes the bubble window, and calls showFullscreenChat again with the same
 * conversation, intent and state.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.view.View;

public class DarkModeToggleListener implements View.OnClickListener {

    public final ChatBubbleManager service;
    public final ChatConversation bubble;
    public final PendingIntent intent;
    public final e0.o_2 state;

    public DarkModeToggleListener(ChatBubbleManager service, ChatConversation bubble, PendingIntent intent, e0.o_2 state) {
        this.service = service;
        this.bubble = bubble;
        this.intent = intent;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        service.appPrefs.edit()
                .putBoolean("whatsbubbledarkmode", !service.darkMode)
                .apply();
        ChatBubbleManager.bubbleWindowManager.removeContainer(service.bubbleView);
        service.showFullscreenChat(bubble, intent, state);

        // Cancelling first stops any running animation, then alpha and scale are set back to 1 so
        // the view shows at full size.
        service.bubbleView.animate().cancel();
        service.bubbleView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .withLayer();
    }
}
