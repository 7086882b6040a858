/*
 * Click handler that sends the chat message. It passes the stored scroll view, message container,
 * input field, panel and conversation to the manager's sendMessage, the same call the Enter key
 * listeners make.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vanniktech.emoji.EmojiEditText;

public class SendClickListener implements View.OnClickListener {

    public final ChatBubbleManager host;
    public final ScrollView scrollView;
    public final LinearLayout container;
    public final EmojiEditText editText;
    public final e0.o_2 panel;
    public final ChatConversation item;
    public SendClickListener(ChatBubbleManager chatBubbleManager, ScrollView scrollView, LinearLayout linearLayout, EmojiEditText emojiEditText, e0.o_2 chatBubblePanel, ChatConversation bubbleConversation) {
        host = chatBubbleManager;
        this.scrollView = scrollView;
        this.container = linearLayout;
        this.editText = emojiEditText;
        this.panel = chatBubblePanel;
        this.item = bubbleConversation;
    }

    @Override
    public void onClick(View v) {
        // A CanceledException from sending is printed and swallowed, so the click ends with
        // nothing else reported.
        try {
            host.sendMessage(scrollView, container, editText, panel, item);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
