/*
 * Runnable that reapplies a bubble window's layout params through the manager's
 * updateBubbleLayout, passing the stored position's y and false.
 */
package app.bubble2;

import android.view.WindowManager;

import app.bubble.Position;

public class KeyboardLayoutUpdater implements Runnable {

    public final ChatBubbleManager host;
    public final WindowManager.LayoutParams layoutParams;
    public final Position item;

    public KeyboardLayoutUpdater(ChatBubbleManager chatBubbleManager, WindowManager.LayoutParams layoutParams, Position itemPosition) {
        this.host = chatBubbleManager;
        this.layoutParams = layoutParams;
        this.item = itemPosition;
    }

    @Override
    public void run() {
        // y is read when run executes, so later changes to the shared Position are picked up.
        host.updateBubbleLayout(layoutParams, item.y, false);
    }
}
