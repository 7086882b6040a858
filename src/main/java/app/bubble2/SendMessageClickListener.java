/*
 * Sends the typed message when the send button is clicked, by handing its views, conversation and
 * state to service.sendMessage.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vanniktech.emoji.EmojiEditText;

public class SendMessageClickListener implements View.OnClickListener {

    public final ChatBubbleManager service;
    public final ScrollView scroll;
    public final LinearLayout layout;
    public final EmojiEditText editor;
    public final ChatConversation bubble;
    public final e0.o_2 state;

    /**
     * state comes before bubble here, the reverse of the field order and of the sendMessage
     * argument order.
     */
    public SendMessageClickListener(ChatBubbleManager service, ScrollView scroll, LinearLayout layout,
                            EmojiEditText editor, e0.o_2 state, ChatConversation bubble) {
        this.service = service;
        this.scroll = scroll;
        this.layout = layout;
        this.editor = editor;
        this.state = state;
        this.bubble = bubble;
    }

    @Override
    public void onClick(View v) {

        try {
            service.sendMessage(scroll, layout, editor, state, bubble);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

}
