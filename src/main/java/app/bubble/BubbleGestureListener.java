/*
 * Handles taps on one bubble. A single tap opens the bubble's group when no group is open and the
 * bubble is not being dragged. It records the open group and last slot, remembers the screen side
 * and current top, starts an alpha animation and posts ArrangeBubblesTask to the bubble layer.
 * Other taps report the bubble's position or look up its index, and each handler returns false.
 */
package app.bubble;

import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

public class BubbleGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final BubbleItem bubble;

    public BubbleGestureListener(BubbleItem bubbleItem) {
        this.bubble = bubbleItem;
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (bubble.index >= 0 && BubblesManager.draggedIndex == -1 && !bubble.isDragging) {
            // Moving draggedIndex away from -1 blocks further opens until it is reset; a group of
            // three gives 2.
            BubblesManager.draggedIndex = ((ArrayList) BubblesManager.bubbleGroups.get(this.bubble.index)).size() - 1;
            BubblesManager.openGroupId = bubble.index;

            // The side follows the screen half: with width 1080, a left margin of 300 picks minX
            // and 600 picks maxX.
            if (bubble.layoutParams.leftMargin < BubblesManager.screenWidth / 2)
                BubblesManager.lastX = bubble.minX;
            else
                BubblesManager.lastX = bubble.maxX;

            Log.e("aeGestureListener", "onSingleTapUp:  if");

            BubblesManager.lastY = bubble.layoutParams.topMargin;
            new BubbleAlphaAnimator(bubble.manager, true).start();
            // Posting defers the layout to a later pass of the layer's message queue instead of
            // running it inside the tap.
            bubble.manager.bubbleLayer.post(new ArrangeBubblesTask(this));
        } else if (bubble.view.getStateCallback() != null && !bubble.isDragging) {
            Log.e("aeGestureListener", "onSingleTapUp: else");
            bubble.view.getStateCallback().e(new Position(bubble.layoutParams.leftMargin + bubble.width / 2, bubble.layoutParams.topMargin + bubble.height / 2, bubble.index, bubble.manager.indexOfBubble(bubble.index, this.bubble)));
        }


        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {

        if (bubble.view.getStateCallback() != null && !bubble.isDragging) {
            Log.e("aeGestureListener", "onSingleTapConfirmed: " );
            bubble.manager.indexOfBubble(bubble.index, bubble);
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {

        if (bubble.view.getStateCallback() != null && !bubble.isDragging) {
            bubble.manager.indexOfBubble(bubble.index, bubble);
            bubble.view.bubbleImage.setBackgroundResource(android.R.color.transparent);
            bubble.view.bubbleImage.setBackgroundColor(Color.parseColor("#000000"));
        }


        return false;
    }
}
