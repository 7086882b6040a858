/*
 * Brings a conversation's bubble to the top of its stacked group, on the main thread, and only
 * while the manager's openGroupId is -1. It finds the group holding the conversation's bubble view
 * in the static group map and moves the badge count from the current last bubble to it. It then
 * slides the bubbles after it toward one screen edge and slides it to that edge itself. Finally it
 * moves it to the end of the group list, where size is read before the removal, so [A, B, C] with
 * A selected becomes [B, C, A].
 */
package app.bubble2;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.bubble.SimpleMoveAnimator;
import app.bubble.BubbleItem;
import app.bubble.BubbleView;
import app.bubble.BubblesManager;
import app.bubble.DragHandle;
import app.bubble.SlideHideAnimation;

public class ItemReorderTask extends MainThreadTask {

    public final ChatConversation item;

    /**
     * The manager argument is not kept; only the conversation is stored.
     */
    public ItemReorderTask(ChatBubbleManager chatBubbleManager, ChatConversation bubbleStateCallback) {
        item = bubbleStateCallback;
    }

    @Override
    public void runOnMainThread() {

        BubblesManager bubblesManager = ChatBubbleManager.bubbleWindowManager;
        Objects.requireNonNull(bubblesManager);
        BubbleView view = item.bubbleView;
        if (bubblesManager.openGroupId == -1) {

            int groupId = 0;
            ArrayList<BubbleItem> bubbles = null;
            BubbleItem state = null;

            // Scans every group without stopping early, so if a view appeared twice the last match
            // would win.
            for (Map.Entry<Integer, ArrayList<BubbleItem>> entry : BubblesManager.bubbleGroups.entrySet()) {
                for (BubbleItem bubbleState : entry.getValue()) {
                    if (bubbleState.view.equals(view)) {
                        groupId = entry.getKey();
                        bubbles = entry.getValue();
                        state = bubbleState;
                    }
                }
            }

            if (bubbles != null) {

                bubblesManager.showBubbles();
                BubbleItem finalBubbleState = state;
                int finalGroupId = groupId;
                // A negative index or a single-bubble group leaves the stack order alone; the
                // bubbles are still shown above.
                if (finalBubbleState.index >= 0 && bubbles.size() != 1) {
                    BubbleItem bubbleStateMax = bubbles.get(bubbles.size() - 1);

                    // The badge count of the last bubble moves to the selected one and the last
                    // bubble's count is set to 0; an empty badge text moves nothing.
                    if (!bubbleStateMax.view.badgeView.getText().toString().isEmpty()){
                        finalBubbleState.view.setBadgeCount(Integer.parseInt(String.valueOf(bubbleStateMax.view.badgeView.getText().toString())));
                        bubbleStateMax.view.setBadgeCount(0);
                    }

                    for (int i = bubbles.indexOf(finalBubbleState) + 1; i < bubbles.size(); i++) {
                        BubbleItem bubbleMove = bubbles.get(i);

                        // The side is chosen by the last bubble: left of the screen's centre packs
                        // toward minX, otherwise toward maxX. Example with three bubbles and the
                        // selected one at index 0: i = 1 targets minX − 2·dpToPx(5) and i = 2
                        // targets minX − dpToPx(5), so later bubbles end nearer the edge.
                        if (bubbleStateMax.layoutParams.leftMargin < BubblesManager.screenWidth / 2) {
                            int xClusterStart = bubbleMove.layoutParams.leftMargin;
                            int xClusterEnd = bubbleMove.minX;
                            int xPadding = BubblesManager.dpToPx(5);
                            int margin = bubbles.size() - i;
                            int xClusterEndOffset = xClusterEnd - (xPadding * margin);

                            SimpleMoveAnimator animator = new SimpleMoveAnimator(bubblesManager, xClusterStart, xClusterEndOffset, 0, bubbleMove);
                            animator.start();
                            bubbleMove.snapAnimator = animator;
                        } else {
                            int xClusterStart = bubbleMove.layoutParams.leftMargin;
                            int xClusterEnd = bubbleMove.maxX;
                            int xPadding = BubblesManager.dpToPx(5);
                            int margin = bubbles.size() - i;
                            int xClusterEndOffset = xClusterEnd + (xPadding * margin);


                            SimpleMoveAnimator animator = new SimpleMoveAnimator(bubblesManager, xClusterStart, xClusterEndOffset, 0, bubbleMove);
                            animator.start();
                            bubbleMove.snapAnimator = animator;

                        }
                    }

                    // Same side test as the loop, here used to slide the selected bubble itself to
                    // minX or maxX; its animator is kept in snapAnimator like the others.
                    if (bubbleStateMax.layoutParams.leftMargin < BubblesManager.screenWidth / 2) {
                        SlideHideAnimation fadeInAnimator = new SlideHideAnimation(bubblesManager, finalBubbleState.layoutParams.leftMargin, finalBubbleState.minX, 0, finalBubbleState);
                        fadeInAnimator.start();
                        finalBubbleState.snapAnimator = fadeInAnimator;

                    } else {
                        SlideHideAnimation slideIn = new SlideHideAnimation(bubblesManager, finalBubbleState.layoutParams.leftMargin, finalBubbleState.maxX, 0, finalBubbleState);
                        slideIn.start();
                        finalBubbleState.snapAnimator = slideIn;
                    }
                    // Raising the container makes the selected bubble draw above the others in the
                    // same parent.
                    FrameLayout bubbleView = (FrameLayout) finalBubbleState.view.container;
                    bubbleView.bringToFront();

                    ((ArrayList<DragHandle>) BubblesManager.groupHolders.get(finalGroupId)).get(0).state = finalBubbleState;
                    // move the selected bubble to the top of its stack
                    bubbles.add(bubbles.size() - 1, bubbles.remove(bubbles.indexOf(finalBubbleState)));
                }
            }
        }
    }
}
