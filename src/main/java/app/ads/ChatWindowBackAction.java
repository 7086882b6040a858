/*
 * A Dismissable that checks the host's emoji popup first, so one back press removes only the
 * topmost layer: first the popup, then the chat window.
 */
package app.ads;

import app.bubble2.ChatBubbleManager;
import app.bubble2.Dismissable;

/**
 * Back pressed on a full-screen chat window: hides the emoji panel when it shows, otherwise closes
 * the chat window. kind is 1 at every use.
 */
public class ChatWindowBackAction implements Dismissable {
    public final ChatBubbleManager host;

    public ChatWindowBackAction(ChatBubbleManager host, int kind) {
        this.host = host;
    }

    @Override
    public void dismiss() {
        // A null popup counts as not showing, so in that case the chat window is hidden.
        if (host.emojiPopup != null && host.emojiPopup.isShowing()) {
            host.hideEmojiPanel();
        } else {
            ChatBubbleManager.hideBubble(host);
        }
    }
}
