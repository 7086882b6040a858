/*
 * Lays out an opened group once a tap posts this task. When the manager is visible, each bubble of
 * the tapped bubble's group comes to the front, has its badge refreshed and gets new left and top
 * animators. They head for a row under the status bar in portrait, or a column on the right edge
 * otherwise. The group's drag handle window is then reshaped to match, given that orientation's
 * touch listener and re-added. Finally the tapped bubble's centre goes to the state callback, if
 * one is set.
 */
package app.bubble;

import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ArrangeBubblesTask implements Runnable {

    public final BubbleGestureListener gestureListener;

    public ArrangeBubblesTask(BubbleGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void run() {
        BubbleItem bubble = gestureListener.bubble;
        // When the manager is not visible nothing happens, not even the callback.
        if (bubble.manager.isVisible) {

            ArrayList<BubbleItem> bubbleGroup = (ArrayList<BubbleItem>) BubblesManager.bubbleGroups.get(bubble.index);

            for (BubbleItem bubbleItem : bubbleGroup) {

                ((FrameLayout) bubbleItem.view.container).bringToFront();
                bubble.manager.animateSelection(bubbleItem, false);
                // getCount returns the count given at construction, so this re-applies that count,
                // and a zero count collapses the badge to zero size.
                bubbleItem.view.setBadgeCount(bubbleItem.view.getCount());
                ((FrameLayout.LayoutParams) bubbleItem.view.getBadgeView().getLayoutParams()).gravity = Gravity.START; // badge to the start side

                int index = bubbleGroup.indexOf(bubbleItem);

                // Portrait needs height strictly greater than width, so a square screen uses the
                // right-edge column. Row slots count from the end: with three bubbles of width
                // 100, index 0 targets 200 plus 4dp and index 2 only 4dp.
                if (BubblesManager.screenHeight > BubblesManager.screenWidth) {
                    // bubbles line up along the top edge
                    bubbleItem.leftAnimator = new BubbleMoveAnimator(bubble.manager, bubbleItem.layoutParams.leftMargin, (bubbleGroup.size() - (index + 1)) * bubbleItem.width + BubblesManager.dpToPx(4), 0, bubbleItem).start();
                    bubbleItem.topAnimator = new BubbleMoveAnimator(bubble.manager, bubbleItem.layoutParams.topMargin, BubblesManager.statusBarHeight, 1, bubbleItem).start();
                } else {
                    // bubbles move to right edge
                    bubbleItem.leftAnimator = new BubbleMoveAnimator(bubble.manager, bubbleItem.layoutParams.leftMargin, (BubblesManager.screenWidth - bubbleItem.width - BubblesManager.dpToPx(4)), 0, bubbleItem).start();
                    // Vertical slots also count from the end: with height 100 and three bubbles,
                    // index 0 sits 200 below the first slot and the last bubble stays on top.
                    bubbleItem.topAnimator = new BubbleMoveAnimator(bubble.manager, bubbleItem.layoutParams.topMargin, BubblesManager.statusBarHeight + BubblesManager.dpToPx(2) + (bubbleItem.height * (bubbleGroup.size() - (index + 1))), 1, bubbleItem).start();

                }

            } // end for each bubble

            DragHandle dragHandle = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(bubble.index)).get(0);

            if (BubblesManager.screenHeight > BubblesManager.screenWidth) {
                // update drag handle orientation to horizontal
                dragHandle.layoutParams.x = 0;
                dragHandle.layoutParams.y = BubblesManager.statusBarHeight;
                dragHandle.layoutParams.width = BubblesManager.screenWidth;
                // The horizontal handle is a full-width strip as tall as the tapped bubble,
                // covering the row of bubbles.
                dragHandle.layoutParams.height = bubble.height;
                dragHandle.layout.setOnTouchListener( new CardTouchListener(dragHandle) );

            } else {
                // update drag handle orientation to vertical
                dragHandle.layoutParams.x = BubblesManager.screenWidth - bubble.width;
                dragHandle.layoutParams.y = BubblesManager.statusBarHeight;
                dragHandle.layoutParams.width = bubble.width;
                dragHandle.layoutParams.height = BubblesManager.screenHeight;
                dragHandle.layout.setOnTouchListener( new CardDragListener(dragHandle) );
            }

            // Removing the window and adding it again makes the window manager apply the new
            // position, size and listener together; removeView needs the layout to be attached
            // already.
            bubble.manager.windowManager.removeView( dragHandle.layout );
            bubble.manager.windowManager.addView( dragHandle.layout, dragHandle.layoutParams );


            if (gestureListener.bubble.view.getStateCallback() != null) {
                // The reported point comes from the bubble's margins at this moment, not from the
                // targets of the new animators.
                gestureListener.bubble.view.getStateCallback().e(new Position(gestureListener.bubble.layoutParams.leftMargin + gestureListener.bubble.width / 2, gestureListener.bubble.layoutParams.topMargin + gestureListener.bubble.height / 2, gestureListener.bubble.index, bubble.manager.indexOfBubble(gestureListener.bubble.index, gestureListener.bubble)));
            }
        }
    }
}
