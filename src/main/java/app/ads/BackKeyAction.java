package app.ads;

import app.bubble2.ChatBubbleManager;

/** The Back action of a chat window (see EmojiPanelHolder). */
public class BackKeyAction extends EmojiPanelHolder {
    public BackKeyAction(ChatBubbleManager host, int kind) {
        super(host, kind);
    }
}
