/*
 * Raises the unread badge of a conversation's bubble when a message arrives for a chat that is not
 * on screen. It scans the shared bubbleGroups map for the item whose view is this conversation's
 * bubble view, increments that view's count and redraws both badge labels. When no group is
 * expanded and the bubble sits in a group of several, the group's counts are folded into its last
 * bubble so only that one shows a number. It runs through MainThreadTask and writes the shared
 * currentBubble field of the bubble window manager as it walks the group.
 */
package app.bubble2;

import com.ixsalio.tools.R;

import java.util.ArrayList;
import java.util.Map;

import app.bubble.BubbleItem;
import app.bubble.BubbleView;
import app.bubble.BubblesManager;

public class BubbleCountUpdater extends MainThreadTask {

    public final ChatConversation bubble;

    public BubbleCountUpdater(ChatBubbleManager outer, ChatConversation bubble) {
        this.bubble = bubble;
    }

    @Override
    public void runOnMainThread() {
        // The conversation currently open is skipped, so a visible chat never gains a badge here.
        if (!bubble.equals(ChatBubbleManager.currentChat)) {

            BubbleItem bi = null;
            ArrayList<BubbleItem> bubbleView = null;
            BubbleView mybubble = this.bubble.bubbleView;

            BubblesManager bubbles = ChatBubbleManager.bubbleWindowManager;
            // If the view appears in more than one group, the last match found wins, since neither
            // loop breaks.
            for (Map.Entry<Integer, ArrayList<BubbleItem>> entry : BubblesManager.bubbleGroups.entrySet()) {

                for (BubbleItem bubble2 : entry.getValue()) {

                    if (bubble2.view.equals(mybubble)) {
                        bi = bubble2;
                        bubbleView = entry.getValue();

                    }
                }
            }

            // bi and bubbleView are set together, so bi is non-null inside this branch.
            if (bubbleView != null) {
                BubbleView counted = bi.view;
                // Pre-increment stores the new count in the view before it is shown.
                int newCount = ++counted.count;
                counted.badgeView.setText(String.valueOf(newCount));
                counted.badgeView.setBackgroundResource(R.drawable.badge_background);
                // Measuring and then copying the measured size into the layout params lets the
                // badge grow for wider numbers, such as going from 9 to 10.
                counted.badgeView.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
                counted.badgeView.getLayoutParams().width = counted.badgeView.getMeasuredWidth();
                counted.badgeView.getLayoutParams().height = counted.badgeView.getMeasuredHeight();
                counted.secondBadge.setText(String.valueOf(counted.count));
                counted.secondBadge.setBackgroundResource(R.drawable.badge_background);
                counted.secondBadge.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
                counted.secondBadge.getLayoutParams().width = counted.badgeView.getMeasuredWidth();
                counted.secondBadge.getLayoutParams().height = counted.badgeView.getMeasuredHeight();
                int totalCount = 0;
                if (bi.index >= 0 && BubblesManager.openGroupId == -1) {
                    // Example: counts [2, 1, 3] become [0, 0, 6]; the first two are summed into
                    // totalCount and zeroed, and the last one (found by indexOf) gets 3 plus its
                    // own 3.
                    if (bubbleView.size() != 1) {
                        // The last bubble of the group collects the counts of all the others
                        for (BubbleItem bubble2 : bubbleView) {

                            bubbles.currentBubble = bubble2;

                            if (bubbleView.indexOf(bubbles.currentBubble) != bubbleView.size() - 1) {
                                totalCount += bubbles.currentBubble.view.count;
                                bubbles.currentBubble.view.setBadgeCount(0);
                            } else {
                                bubbles.currentBubble.view.setBadgeCount(totalCount +
                                        bubbles.currentBubble.view.count);
                            }
                        }
                    }
                }
            }
        }
    }
}
