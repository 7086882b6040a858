package app.ads;

import app.bubble2.ChatBubbleManager;

/** The Back action of a chat window (see EmojiPanelHolder). */
public class EmojiPopup extends EmojiPanelHolder {
    public EmojiPopup(ChatBubbleManager host, int kind) {
        super(host, kind);
    }
}
