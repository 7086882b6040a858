/*
 * Places the chat bubble window once it has been measured. It reads the owner's bubble view
 * height, sets the window's height and top from it, and pushes both to the shared bubble window
 * manager.
 */
package app.bubble2;

import android.view.WindowManager;

public class ChatPositionTask implements Runnable {
    public final int anchorY;
    public final ChatBubbleManager owner;
    public final WindowManager.LayoutParams params;
    public final boolean isOutgoing;

    public ChatPositionTask(ChatBubbleManager owner, WindowManager.LayoutParams params, boolean isOutgoing, int anchorY) {
        this.owner = owner;
        this.params = params;
        this.isOutgoing = isOutgoing;
        this.anchorY = anchorY;
    }

    // Centers the bubble window on anchorY and keeps it between the status bar and the screen bottom.
    @Override
    public void run() {
        this.params.height = Math.min(this.owner.bubbleView.getHeight(), ChatBubbleManager.screenHeight);
        this.params.y = this.anchorY - this.params.height / 2;
        int top = this.params.y;
        int minY = ChatBubbleManager.statusBarHeight;
        if (top < minY) {
            this.params.y = minY;
        } else if (this.params.y + this.params.height > ChatBubbleManager.screenHeight + ChatBubbleManager.statusBarHeight) {
            // When the bottom would overflow, the window is lifted by an extra margin of 30 dp for
            // outgoing bubbles or 75 dp otherwise. With screenHeight 1920, statusBarHeight 60,
            // height 400 and anchorY 1900, y becomes 1700, whose bottom 2100 passes 1980, so y
            // becomes 1580 minus that margin in pixels.
            this.params.y = ChatBubbleManager.screenHeight + ChatBubbleManager.statusBarHeight - ChatBubbleManager.dpToPx(this.isOutgoing ? 30 : 75) - this.params.height;
        }
        ChatBubbleManager.bubbleWindowManager.updateContainer(this.owner.bubbleView, this.params);
    }
}
