/*
 * Puts the bubble window into its expanded layout: it clears FLAG_LAYOUT_IN_SCREEN, sets the
 * height to MATCH_PARENT and y by orientation, and pushes the params through bubbleWindowManager.
 * It then schedules WindowRelayoutRunnable 700 ms later to size the window from the measured view.
 * Any exception, such as a missing bubbleView, is swallowed.
 */
package app.bubble2;

import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowLayoutRunnable implements Runnable {
    public final WindowManager.LayoutParams params;
    public final ChatBubbleManager host;

    public WindowLayoutRunnable(ChatBubbleManager hostActivity, WindowManager.LayoutParams params) {
        this.host = hostActivity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // The flag value is subtracted here and added back in WindowRelayoutRunnable, so the
            // two steps must stay paired.
            params.flags = params.flags - WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Portrait example: statusBarHeight 72 and bubbleSizePx 150 give 72 + 168 = 240.
            if (ChatBubbleManager.screenHeight > ChatBubbleManager.screenWidth) {
                // portrait
                params.y = ChatBubbleManager.statusBarHeight + (int) (ChatBubbleManager.bubbleSizePx * 1.12f);
            } else {
                // we offset the y by giving it a "- 4dp"
                params.y = ChatBubbleManager.statusBarHeight - ChatBubbleManager.dpToPx(4);
            }
            ChatBubbleManager.bubbleWindowManager.updateContainer(host.bubbleView, params);
            // do it again for proper layout
            host.bubbleView.postDelayed(new WindowRelayoutRunnable(this), 700);
        } catch (Exception ex) {
            // may be no bubbleView
        }
    }
}
