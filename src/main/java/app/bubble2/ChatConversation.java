package app.bubble2;

import android.graphics.Bitmap;

import app.bubble.BubbleView;

import java.util.ArrayList;

public class ChatConversation {
    
    public BubbleView bubbleView;
    public Bitmap avatar;
    public String title;
    public ArrayList<ChatMessage> messages;

    /**
     * Always starts with one message, so messages is never empty after construction; bubbleView
     * starts null.
     */
    public ChatConversation(String title, ChatMessage message, Bitmap avatar) {
        messages = new ArrayList();
        this.title = title;
        messages.add(message);
        this.avatar = avatar;
    }
}
