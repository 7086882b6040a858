/*
 * Second layout pass, run 700 ms after WindowLayoutRunnable: it restores FLAG_LAYOUT_IN_SCREEN,
 * sets a fixed height from the bubble view's measured height by orientation, trims the status bar
 * height when the touch blocker sits at the top, applies the params and posts a scroll of the
 * messages to the bottom.
 */
package app.bubble2;

import android.view.WindowManager;

import app.bubble.BubblesManager;

public class WindowRelayoutRunnable implements Runnable {
    public final WindowLayoutRunnable owner;
    public WindowRelayoutRunnable(WindowLayoutRunnable owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.params.flags = owner.params.flags + WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (ChatBubbleManager.screenHeight > ChatBubbleManager.screenWidth) {
            int newHeight = owner.host.bubbleView.getHeight() -
                    (int) (ChatBubbleManager.bubbleSizePx * 0.66f);
            // Example: a 1600 px view and bubbleSizePx 150 give newHeight 1600 - 99 = 1501, then a
            // height of 1501 + dpToPx(6) - 92.
            owner.params.height = newHeight + ChatBubbleManager.dpToPx(6) - 92;
        } else {
            owner.params.height = owner.host.bubbleView.getHeight() + ChatBubbleManager.dpToPx(6);
        }

        // touch blocker at the very top of the screen: leave out the status bar height
        int[] location = new int[2];
        BubblesManager.touchBlocker.getLocationOnScreen(location);
        if (location[1] == 0) {
            owner.params.height = owner.params.height - ChatBubbleManager.statusBarHeight;
        }

        // The same params object is reused from WindowLayoutRunnable, so every change made in both
        // passes is applied together here.
        ChatBubbleManager.bubbleWindowManager.updateContainer(owner.host.bubbleView, owner.params);
        // scroll to bottom
        owner.host.bubbleView.post(new MessageScrollRunnable(this, 0));
    }
}
