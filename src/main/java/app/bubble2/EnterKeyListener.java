/*
 * Sends the chat message from the bubble's input field when Enter is pressed down. It does this by
 * handing the six references captured at construction to the manager's sendMessage. The
 * constructor only stores them, so they must still be the live views and conversation when a key
 * arrives.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vanniktech.emoji.EmojiEditText;

public class EnterKeyListener implements View.OnKeyListener {

    public final ChatBubbleManager host;
    public final ScrollView scrollView;
    public final LinearLayout container;
    public final EmojiEditText editText;
    public final e0.o_2 panel;
    public final ChatConversation item;
    public EnterKeyListener(ChatBubbleManager chatBubbleManager, ScrollView scrollView, LinearLayout linearLayout, EmojiEditText emojiEditText, e0.o_2 chatBubblePanel, ChatConversation bubbleConversation) {
        host = chatBubbleManager;
        this.scrollView = scrollView;
        this.container = linearLayout;
        this.editText = emojiEditText;
        this.panel = chatBubblePanel;
        this.item = bubbleConversation;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN event of Enter triggers a send; the key-up event of the same press
        // falls through and returns false.
        if ((event.getAction() != KeyEvent.ACTION_DOWN) || (keyCode !=
                KeyEvent.KEYCODE_ENTER)) {

            // not an Enter key press, so the event is left unhandled
            return false;
        }

        // The event counts as consumed even when sending throws, because the exception is only
        // printed.
        boolean handled = true;
        try {
            Log.e("whnekeyboardopen","opend");
            host.sendMessage(scrollView, container, editText, panel, item);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        return handled;
    }
}
