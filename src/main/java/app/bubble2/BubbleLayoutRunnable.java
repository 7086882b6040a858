/*
 * Resizes the bubble's window to fit the expanded chat while no side has been chosen yet, then
 * queues a DelayedTask on the bubble view.
 */
package app.bubble2;

import android.view.WindowManager;

public class BubbleLayoutRunnable implements Runnable {

    public final ChatBubbleManager service;
    public final WindowManager.LayoutParams params;

    public BubbleLayoutRunnable(ChatBubbleManager service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        // Nothing happens once onRightSide has been set.
        if (ChatBubbleManager.onRightSide == null) {
            params.flags += WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // In portrait the height is cut by two thirds of a bubble plus 6 dp: a view 800 px
            // high with 150 px bubbles gives 800 − 99 + dp(6).
            if (ChatBubbleManager.screenHeight > ChatBubbleManager.screenWidth) {
                params.height = service.bubbleView.getHeight() - (int) (ChatBubbleManager.bubbleSizePx * 0.66f) + ChatBubbleManager.dpToPx(6);
            } else {
                params.height = service.bubbleView.getHeight() + ChatBubbleManager.dpToPx(6);
            }

            // A touch blocker at the very top means no status bar is shown
            int[] locations = new int[2];
            ChatBubbleManager.bubbleWindowManager.touchBlocker.getLocationOnScreen(locations);
            boolean isinFullScreen = (locations[1] == 0);
            // In full screen the status bar height is subtracted as well.
            if (isinFullScreen) {
                params.height = params.height - ChatBubbleManager.statusBarHeight;
            }

            ChatBubbleManager.bubbleWindowManager.updateContainer(service.bubbleView, params);
            // Posting makes DelayedTask run later on the main thread, after updateContainer has
            // returned.
            service.bubbleView.post(new DelayedTask(this, 0));

        }
    }
}
