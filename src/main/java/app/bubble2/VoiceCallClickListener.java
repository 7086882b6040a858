/*
 * Starts a voice call for the tapped conversation: it looks up a contacts data row id by the
 * conversation title and, when one is found, hides the bubble and opens that row with a voice-call
 * MIME type in the package named in the intent. A SecurityException shows a toast instead.
 */
package app.bubble2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class VoiceCallClickListener implements View.OnClickListener {
    public final ChatConversation contact;
    public final ChatBubbleManager host;
    public VoiceCallClickListener(ChatBubbleManager hostActivity, ChatConversation contact) {
        this.host = hostActivity;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_VIEW);

            int qId = ChatBubbleManager.getVoiceCallContactId(host, contact.title, ChatBubbleManager.appContext);

            // An id of 0 means no match, and the tap does nothing; for id 5678, the data URI ends
            // in /data/5678.
            if (qId != 0) {
                callIntent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + qId), "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
                callIntent.setPackage("com.whatsapp");
                // mark it as a new task
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ChatBubbleManager.hideBubble(host);
                ChatBubbleManager.appContext.startActivity(callIntent);
            }
        } catch (SecurityException ex) {
            Toast.makeText(ChatBubbleManager.appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
        }
    }
}
