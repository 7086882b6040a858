/*
 * Forwards a click to service.onOpenChatClicked with the PendingIntent fixed at construction, so
 * each open-chat button carries its own intent.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.view.View;

public class PendingIntentClickListener implements View.OnClickListener {

    public final ChatBubbleManager service;
    public final PendingIntent intent;

    public PendingIntentClickListener(ChatBubbleManager service, PendingIntent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        service.onOpenChatClicked(intent);
    }

}
