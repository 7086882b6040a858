/*
 * A plain mutable holder with public fields and no checks, so a null sender or null text is kept
 * exactly as given.
 */
package app.bubble2;

/**
 * One message of a conversation as the bubble windows show it: its sender (null for a one-to-one
 * chat or the user), its text with the "~millis" suffix, and whether the user sent it.
 */
public class ChatMessage {
    public String sender;
    public String text;
    public boolean fromUser;

    public ChatMessage(String sender, String text, boolean fromUser) {
        this.sender = sender;
        this.text = text;
        this.fromUser = fromUser;
    }
}
