/*
 * Binds a click to the one PendingIntent captured at construction. Every click passes that same
 * object to the host, and the clicked view is never read.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.view.View;

/**
 * Click handler that hands the PendingIntent fixed at construction to onOpenChatClicked.
 */
public class OpenChatButtonListener implements View.OnClickListener {

    public final ChatBubbleManager host;
    public final PendingIntent pendingIntent;
    public OpenChatButtonListener(ChatBubbleManager chatBubbleManager, PendingIntent pendingIntent) {
        host = chatBubbleManager;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void onClick(View view) {
       host.onOpenChatClicked(pendingIntent);
    }
}
