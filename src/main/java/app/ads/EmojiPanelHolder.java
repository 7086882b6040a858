package app.ads;

import app.bubble2.ChatBubbleManager;
import app.bubble2.Dismissable;

/**
 * Back pressed on a full-screen chat window: hides the emoji panel when it shows, otherwise closes
 * the chat window. kind is 1 at every use. EmojiPopup, BackKeyAction and ChatCloseAction are this
 * action under the names its callers give it.
 */
public class EmojiPanelHolder implements Dismissable {
    public final ChatBubbleManager host;
    public final int kind;

    public EmojiPanelHolder(ChatBubbleManager host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void dismiss() {
        if (host.emojiPopup != null && host.emojiPopup.isShowing()) {
            host.hideEmojiPanel();
        } else {
            ChatBubbleManager.hideBubble(host);
        }
    }
}
