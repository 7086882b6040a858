/*
 * A Dismissable for the side-panel chat that does no closing itself. Its dismiss() always passes
 * null to the owner's dismissChatBubble.
 */
package app.actions;

import app.bubble2.ChatBubbleManager;
import app.bubble2.Dismissable;

/** Back pressed on a side-panel chat without a reply bar: the panel shrinks away and the chat is closed. */
public class LateralChatCloseAction implements Dismissable {
    public final ChatBubbleManager owner;

    public LateralChatCloseAction(ChatBubbleManager owner) {
        this.owner = owner;
    }

    @Override
    public void dismiss() {
        owner.dismissChatBubble(null);
    }
}
