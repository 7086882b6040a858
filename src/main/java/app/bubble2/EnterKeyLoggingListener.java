/*
 * Has the same Enter-to-send behaviour, passing the stored views and conversation to the manager's
 * sendMessage. It also writes error-level log lines: one after each send that returns without
 * throwing, and one for every key event that is not an Enter press-down.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vanniktech.emoji.EmojiEditText;

public class EnterKeyLoggingListener implements View.OnKeyListener {

    public final ChatBubbleManager host;
    public final ScrollView scrollView;
    public final LinearLayout container;
    public final EmojiEditText editText;
    public final e0.o_2 panel;
    public final ChatConversation item;
    public EnterKeyLoggingListener(ChatBubbleManager chatBubbleManager, ScrollView scrollView, LinearLayout linearLayout, EmojiEditText emojiEditText, e0.o_2 chatBubblePanel, ChatConversation bubbleConversation) {
        host = chatBubbleManager;
        this.scrollView = scrollView;
        this.container = linearLayout;
        this.editText = emojiEditText;
        this.panel = chatBubblePanel;
        this.item = bubbleConversation;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {

            // Stays true even if sendMessage threw CanceledException, so a failed send still
            // consumes the key.
            boolean handled = true;
            try {
                host.sendMessage(scrollView, container, editText, panel, item);
                // Reached only when sendMessage returned without throwing.
                Log.e("onclick1","try catch clause");
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
            return handled;
        }
        // Logged for every other event, including the key-up of an Enter press and every non-Enter
        // key.
        Log.e("onlcik","comehere");
        return false;
    }




}
