/*
 * Builds the view for one chat message on the main thread and appends it to the host bubble's
 * message list. The text is split at the first "~" into a body and an epoch-millisecond timestamp
 * shown as a clock time. The sender label, margins, alignment and background are chosen by
 * comparing the message with the one before it. After adding the view, the task either only
 * scrolls to the bottom, when the bubble side is unknown, or resizes the window, repositions it
 * through a posted ChatPositionTask and scrolls after a delay. Any exception ends the build
 * silently.
 */
package app.bubble2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsalio.tools.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageViewBuilder extends MainThreadTask {

    public final ChatBubbleManager host;
    public final ChatConversation conversation;
    public final ChatMessage message;
    /**
     * Copied from host.darkMode at the start of each run, so a mode change affects only views
     * built afterwards.
     */
    public boolean isDark;
    /**
     * Counts runOnMainThread calls; it is incremented before the try, so builds that fail are
     * counted too.
     */
    public int renderCount = 0;

    /**
     * The message is expected to already be the last entry of conversation.messages, because the
     * build reads index size - 2 as the previous message.
     */
    public MessageViewBuilder(ChatBubbleManager chatBubbleManager, ChatMessage chatMessage, ChatConversation chatConversation) {
        host = chatBubbleManager;
        message = chatMessage;
        conversation = chatConversation;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("NewApi")
    public void runOnMainThread() {
        renderCount++;
        try {
            String messageText;
            String timeStamp = null;

            // Read once per run so every branch below picks the light or dark background from the
            // same value.
            isDark = host.darkMode;

            messageText = message.text;
            if (messageText != null) {
                // Example: "hi~1234" gives body "hi" and timestamp "1234". indexOf finds the first
                // "~", so any later "~" ends up in the timestamp, Long.parseLong then throws, and
                // the catch ends the build without adding a view.
                if (messageText.contains("~")) {
                    int nIndex = messageText.indexOf("~");
                    messageText = messageText.substring(0, nIndex);
                    timeStamp = message.text.substring(nIndex + 1);

                }
            }
            // Creating the new message View
            LinearLayout messageView = (LinearLayout) host.inflater.inflate(R.layout.whatsapp_message_new, null);

            // Set message and time

            TextView messageMessageTextView = (TextView) messageView.findViewById(R.id.messageMessageTextView);
            // Without a "~", the whole text is shown and timeStamp stays null.
            messageMessageTextView.setText(messageText);


            // Set the time - which is possibly null
            if (timeStamp == null) {
                TextView messageTimeTextView = (TextView) messageView.findViewById(R.id.messageTimeTextView);
                // Hiding the time view with GONE also removes its space from the layout.
                messageTimeTextView.setVisibility(View.GONE);
            } else {
                TextView messageTimeTextView = (TextView) messageView.findViewById(R.id.messageTimeTextView);
                // The pattern gives a 12-hour clock in the default locale and time zone, so a time
                // of 14:05 prints as 2:05 followed by the locale's PM marker.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
                messageTimeTextView.setText(simpleDateFormat.format(new Date(Long.parseLong(timeStamp))));
            }

            // Margins and background depend on the sender and on the previous message
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The loop always runs exactly once, because every branch ends in break. It acts as a
            // block that picks one of three cases: a message with no sender, a named sender
            // continuing a group, or a named sender that starts a new group and shows its name.
            do {
                // A null sender hides the name label. The previous message decides the spacing: if
                // it was fromUser, this message starts a new group with the first-message
                // background; otherwise it continues the group with the plain background.
                if (message.sender == null) {
                    messageView.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);

                    // previous message is from me: this one starts a new group
                    if (conversation.messages.get(conversation.messages.size() - 2).fromUser) {
                        // setMargins sets the top margin first, but the next line replaces it with
                        // 5 pixels, so this branch ends with a top margin of 5 and a left margin
                        // of 10.
                        lp.setMargins(0, ChatBubbleManager.dpToPx(4), 0, 0);
                        lp.topMargin = 5;
                        lp.leftMargin = 10;
                        // onRightSide is a Boolean that may be null; null is treated the same as
                        // false here, so the message stays left-aligned.
                        if (ChatBubbleManager.onRightSide != null && ChatBubbleManager.onRightSide) {
                            ((RelativeLayout) messageView.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                            messageView.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                            lp.gravity = Gravity.END;
                            if (isDark)
                                messageView.setBackgroundResource(R.drawable.whatsapp_first_message_background_dark);
                            else
                                messageView.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                        } else {
                            if (isDark)
                                messageView.setBackgroundResource(R.drawable.whatsapp_first_message_background_dark);
                            else
                                messageView.setBackgroundResource(R.drawable.whatsapp_first_message_background);

                        }
                    } else {
                        // Same 5 and 10 pixel margins as the first case, because topMargin is
                        // overwritten after setMargins.
                        lp.setMargins(0, ChatBubbleManager.dpToPx(-2), 0, 0);
                        lp.topMargin = 5;
                        lp.leftMargin = 10;
                        if (ChatBubbleManager.onRightSide != null && ChatBubbleManager.onRightSide) {
                            ((RelativeLayout) messageView.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                            messageView.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                            if (isDark)
                                messageView.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                            else
                                messageView.setBackgroundResource(R.drawable.whatsapp_message_background);
                            lp.gravity = Gravity.END;
                        } else {
                            if (isDark)
                                messageView.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                            else
                                messageView.setBackgroundResource(R.drawable.whatsapp_message_background);
                        }
                    }
                    break;
                } else if (!conversation.messages.get(conversation.messages.size() - 2).fromUser
                        && ( conversation.messages.get(conversation.messages.size() - 2).sender == null
                        || conversation.messages.get(conversation.messages.size() - 2).sender.equals(message.sender) )) {


                    // Reached for a named sender when the previous message was not fromUser and
                    // had either no sender or the same sender. The message therefore continues
                    // that sender's group and hides the repeated name.
                    messageView.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);

                    lp.setMargins(0, ChatBubbleManager.dpToPx(-2), 0, 0);
                    lp.topMargin = 5;
                    lp.leftMargin = 10;
                    if (ChatBubbleManager.onRightSide != null && ChatBubbleManager.onRightSide) {
                        ((RelativeLayout) messageView.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                        messageView.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        lp.gravity = Gravity.END;
                        if (isDark)
                            messageView.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                        else
                            messageView.setBackgroundResource(R.drawable.whatsapp_message_background);
                    } else {
                        if (isDark)
                            messageView.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                        else
                            messageView.setBackgroundResource(R.drawable.whatsapp_message_background);
                    }
                    break;
                } else {
                    // Set the user
                    TextView fromUserTextView = (TextView) messageView.findViewById(R.id.messageUserTextView);
                    // Any other named sender starts a new group: its name is shown, tinted with
                    // the colour that host.loadUserColor returns for this conversation title and
                    // sender.
                    fromUserTextView.setText(message.sender);
                    fromUserTextView.setTextColor(host.loadUserColor(conversation.title, message.sender));

                    lp.setMargins(0, ChatBubbleManager.dpToPx(4), 0, 0);
                    lp.topMargin = 5;
                    lp.leftMargin = 10;
                    if (ChatBubbleManager.onRightSide != null && ChatBubbleManager.onRightSide) {
                        ((RelativeLayout) messageView.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                        messageView.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        // On the right side a new named group uses the first-message background,
                        // while on the left it keeps the plain message background.
                        lp.gravity = Gravity.END;
                        if (isDark)
                            messageView.setBackgroundResource(R.drawable.whatsapp_first_message_background_dark);
                        else
                            messageView.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                    } else {
                        if (isDark)
                            messageView.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                        else
                            messageView.setBackgroundResource(R.drawable.whatsapp_message_background);
                    }
                    break;
                }
            } while (true);


            // Add the message to the LinearLayout in the ScrollView

            ((LinearLayout) host.bubbleView.findViewById(R.id.messagesLinearLayout)).addView(messageView, lp);
            // Scroll the scrollview to the bottom of it
            final ScrollView sv = (ScrollView) host.bubbleView.findViewById(R.id.messagesScrollView);
            final WindowManager.LayoutParams layoutParams;
            // When the side is not yet known, the window is left unchanged and only a scroll to
            // the bottom is posted; MultiTask kind 0 scrolls its second argument, here sv.
            if (ChatBubbleManager.onRightSide == null) {
                host.bubbleView.post(new MultiTask(this, sv, 0));
                return;
            }
            // The height is reset to WRAP_CONTENT and applied first, so the window can grow to fit
            // the new message before ChatPositionTask reads the view's height.
            layoutParams = host.bubbleWindowManager.getContainerParams(host.bubbleView);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            host.bubbleWindowManager.updateContainer(host.bubbleView, layoutParams);
            // The current on-screen y of the conversation's own bubble view becomes the anchor
            // that the window is centred on.
            int y = host.bubbleWindowManager.getBubblePosition(conversation.bubbleView).y;
            // Posting defers the height reading to a later turn of the main loop, after the
            // WRAP_CONTENT update has been handed to the window.
            host.bubbleView.post(new ChatPositionTask(host, layoutParams, false, y));
            // ScrollTask kind 0 also calls fullScroll on sv; the 100 ms delay lets the resize and
            // repositioning happen first.
            host.bubbleView.postDelayed(new ScrollTask(this, sv, 0), 100);
        } catch (Exception ignore) {
        }

    }


}
