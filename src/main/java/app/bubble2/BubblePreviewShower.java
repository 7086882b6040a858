/*
 * Shows a short preview of an incoming message beside its bubble, as a separate window that fades
 * in and later out. The preview is inflated, filled with sender and text, placed on the side of
 * the bubble facing the screen's centre, and recorded in chatMessageCaches under bubbleKey and the
 * conversation. PreviewFadeInListener then fades it out after a pause and PreviewRemoveListener
 * removes the window and the cache entry, so this class, those two listeners and the cache share
 * each preview's lifetime.
 */
package app.bubble2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bubble.Position;

import com.ixsalio.tools.R;

import java.util.Objects;

public class BubblePreviewShower extends MainThreadTask {

    public final ChatBubbleManager service;
    public final int bubbleKey;

    public final ChatMessage message;
    public final ChatConversation bubble;

    public BubblePreviewShower(ChatBubbleManager service, ChatMessage message , ChatConversation bubble , int bubbleKey) {
        this.service = service;
        this.message = message;
        this.bubble = bubble;
        this.bubbleKey = bubbleKey;
    }

    @Override
    @TargetApi(16)
    @SuppressLint("NewApi")
    public void runOnMainThread() {

        final LinearLayout messagePreview = (LinearLayout) service.inflater.inflate(R.layout.message_preview , null);

        // Starts invisible so the animation at the end can fade it in.
        messagePreview.setAlpha(0f);

        messagePreview.setBackgroundResource(R.drawable.massage_priview);


        // A sender equal to this fixed literal is shown as "Demo Bubble"; the message object
        // itself is changed.
        if(Objects.equals(message.sender, "11223344555544332211")){
            message.sender = "Demo Bubble";
        }

        // With no sender the name line is hidden and only the text shows.
        if (message.sender == null){
            messagePreview
                    .findViewById(R.id.messagePreviewUserTextView).setVisibility(View.GONE);
        }else if(message.sender == "i"){
            return;
        }else {
            String mreview = message.sender;
            ((TextView) messagePreview
                    .findViewById(R.id.messagePreviewUserTextView)).setText(mreview);
        }

        String prevtext = message.text;

        // Only the part before the first "~" is shown in the preview
        if( prevtext != null && prevtext.contains("~")) {
            // For example "Hi there~x" is shown as "Hi there".
            prevtext = prevtext.substring(0, prevtext.indexOf("~"));
        }


        ((TextView)messagePreview
                .findViewById(R.id.messagePreviewMessageTextView)).setText(prevtext);

        final WindowManager.LayoutParams previewParams = ChatBubbleManager.createBubbleLayoutParams();

        final Position position = ChatBubbleManager.bubbleWindowManager.getBubblePosition(this.bubble.bubbleView);

        // If the bubble's position is unknown no preview is shown, although the sender may already
        // have been rewritten above.
        if (position != null) {
            messagePreview.measure(ChatBubbleManager.screenWidth, ChatBubbleManager.screenHeight);
            // A bubble in the left half gets the preview on its right; otherwise the preview is
            // right-aligned a bubble width from the right edge, e.g. 1080 − 500 − 150 + dp(5) for
            // a 500 px preview and 150 px bubbles.
            if (position.x < (ChatBubbleManager.screenWidth / 2)) {
                previewParams.x = ChatBubbleManager.bubbleSizePx - ChatBubbleManager.dpToPx(5);
            } else {
                previewParams.x = ChatBubbleManager.screenWidth -
                        messagePreview.getMeasuredWidth() - ChatBubbleManager.bubbleSizePx +
                        ChatBubbleManager.dpToPx(5);
            }
            // Centres the preview vertically on the bubble's y.
            previewParams.y = position.y - messagePreview.getMeasuredHeight() / 2;
            // With grouping every cached preview under this key is dropped, leaving only the new
            // one; otherwise only this conversation's previous preview window is removed.
            if (ChatBubbleManager.groupBubbles) {
                // chatMessageCaches must already hold a map for bubbleKey, since it is
                // dereferenced with no null check.
                if (!ChatBubbleManager.chatMessageCaches.get(bubbleKey).isEmpty()) {
                    ChatBubbleManager.chatMessageCaches.get(bubbleKey).clear();
                }
            } else {
                ChatBubbleManager.bubbleWindowManager.removeContainer(ChatBubbleManager.chatMessageCaches.get(bubbleKey).get(bubble));

                if (ChatBubbleManager.chatMessageCaches.get(bubbleKey).containsKey(bubble)) {
                    ChatBubbleManager.chatMessageCaches.get(bubbleKey).remove(bubble);
                }

            }
            ChatBubbleManager.chatMessageCaches.get(bubbleKey).put(bubble, messagePreview);
            ChatBubbleManager.bubbleWindowManager.addContainer(messagePreview, previewParams);
            Log.e("ai", "mo1499a: ");
            messagePreview.animate().alpha(1f).setDuration(100).setListener(new PreviewFadeInListener(this,messagePreview)).withLayer();
        }
    }
}
