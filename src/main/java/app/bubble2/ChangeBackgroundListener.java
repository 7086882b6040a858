/*
 * Hides the bubble, then starts MenuActivity from appContext with the changeBg action, which the
 * plain menu launch in BubbleMenuListener does not set.
 */
package app.bubble2;

import android.content.Intent;
import android.view.View;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

public class ChangeBackgroundListener implements View.OnClickListener {

    public final ChatBubbleManager service;

    public ChangeBackgroundListener(ChatBubbleManager service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        ChatBubbleManager.hideBubble(service);

        Intent intent = new Intent(ChatBubbleManager.appContext , MenuActivity.class);
        intent.setAction("changeBg");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ChatBubbleManager.appContext.startActivity(intent);

    }
}
