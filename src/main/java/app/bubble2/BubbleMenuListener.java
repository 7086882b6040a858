/*
 * Builds and wires the bubble's overflow menu each time its button is clicked. The popup from
 * createMenuPopup is stored in service.menuPopup, where the item handlers reach it to dismiss it.
 * Items open the chat through the stored PendingIntent, hide the bubble, or hide it and launch
 * MenuActivity, either plainly or to change the background.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import com.ixsalio.tools.R;

public class BubbleMenuListener implements View.OnClickListener {

    public final ChatBubbleManager service;
    public final ImageButton button;
    public final PendingIntent intent;

    public BubbleMenuListener(ChatBubbleManager service, ImageButton button, PendingIntent intent) {
        this.service = service;
        this.button = button;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        service.menuPopup = ChatBubbleManager.createMenuPopup(service,button);

        View menuPopupView = service.menuPopup.getContentView();
        TextView openChatButton = (TextView) menuPopupView.findViewById(R.id.openchat);

        openChatButton.setOnClickListener(new PendingIntentClickListener(service, intent));


        // Without a PendingIntent there is no chat to open, so the item is removed from the
        // layout.
        if (intent == null) {
            openChatButton.setVisibility(View.GONE);
        } else {
            openChatButton.setOnClickListener(new PendingIntentClickListener(service, intent));
        }

        TextView menu_removeads = (TextView) menuPopupView.findViewById(R.id.menu_removeads);
        menu_removeads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This item only hides the bubble; the popup is not dismissed here.
                ChatBubbleManager.hideBubble(service);
            }

        });

        TextView menu_changebg = (TextView) menuPopupView.findViewById(R.id.menu_changebg);

        menu_changebg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reuses ChangeBackgroundListener, which hides the bubble and launches
                // MenuActivity with the changeBg action, then closes the menu.
                new ChangeBackgroundListener(service).onClick(v);
                service.menuPopup.dismiss();
            }

        });

        TextView menu_moreOptions = (TextView) menuPopupView.findViewById(R.id.menu_more_options);
        menu_moreOptions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               ChatBubbleManager.hideBubble(service);
               Intent intent = new Intent(ChatBubbleManager.appContext , MenuActivity.class);
               // Starting an activity from a context that is not an Activity needs
               // FLAG_ACTIVITY_NEW_TASK.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ChatBubbleManager.appContext.startActivity(intent);
               service.menuPopup.dismiss();
            }

        });
    }
}
