/*
 * Shows the emoji popup over the message input, placed vertically below the bubble view and offset
 * by the last known keyboard height.
 */
package app.bubble2;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.vanniktech.emoji.EmojiEditText;

public class PopupPositionRunnable implements Runnable {

    public final ChatBubbleManager service;

    public PopupPositionRunnable(ChatBubbleManager service) {
        this.service = service;
    }

    @Override
    public void run() {
        PopupWindow popupWindow = service.emojiPopup;
        EmojiEditText editText = service.messageInput;
        int offsety = 0;
        View bubbleView = service.bubbleView;

        int[] location = new int[2];
        // Only the bottom edge is used: a view at top 100 and 600 high gives 700, and an 800 px
        // keyboard puts the popup at y 1500.
        try {
            bubbleView.getLocationOnScreen(location);
            Rect bubbleRect = new Rect();
            bubbleRect.left = location[0];
            bubbleRect.top = location[1];
            bubbleRect.right = bubbleRect.left + bubbleView.getWidth();
            bubbleRect.bottom =  bubbleRect.top + bubbleView.getHeight();

            offsety = bubbleRect.bottom;
        } catch (NullPointerException exc2) {
            // no bubble view yet: show the popup right above the keyboard
        }

        // With NO_GRAVITY the offsets count from the top-left corner, so x 0 pins the popup to the
        // left edge.
        popupWindow.showAtLocation(editText, Gravity.NO_GRAVITY, 0, offsety + service.lastKeyboardHeight);
    }
}
