/*
 * Holds the state of one bubble in the layer: its manager, view and RelativeLayout params, its
 * group index, its measured size and the limits it moves within. Touches passed to handleTouch go
 * to a TouchDragListener, and taps are detected by a TouchGestureDetector wrapped around a
 * BubbleGestureListener for this item. The animator fields hold animations other code starts on
 * this bubble, such as the left and top moves set by ArrangeBubblesTask.
 */
package app.bubble;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import gesture.TouchGestureDetector;

public class BubbleItem {

    public final BubblesManager manager;
    public final BubbleView view;
    public final RelativeLayout.LayoutParams layoutParams;
    public final TouchGestureDetector touchDetector;
    public final int width;
    public final int height;
    public final int index;
    public boolean isMoving;
    public final TouchDragListener gestureHandler = new TouchDragListener(this);

    // animators
    public PausableAnimator leftAnimator;
    public PausableAnimator topAnimator;
    public PausableAnimator collapseAnimator;
    public PausableAnimator moveAnimator;
    public PausableAnimator expandAnimator;
    public PausableAnimator snapAnimator;
    public PausableAnimator resizeAnimator;
    public PausableAnimator slideAnimator;
    public PausableAnimator fadeAnimator;
    public PausableAnimator bounceAnimator;
    public PausableAnimator dockAnimator;


    public boolean isDragging;
    public int[] xMargins;
    public int minX;
    public int maxX;
    public int maxY;
    public int anchor;
    public int[] yMargins;

    public BubbleItem(BubblesManager bubblesManager, BubbleView bubbleView, ViewGroup.LayoutParams params, int groupIndex) {
        manager = bubblesManager;
        view = bubbleView;
        // The params must be RelativeLayout.LayoutParams or this cast throws.
        layoutParams = (RelativeLayout.LayoutParams) params;
        index = groupIndex;
        touchDetector = new TouchGestureDetector(this.manager.context, new BubbleGestureListener(this));
        ((FrameLayout) view.container).measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
        width = ((FrameLayout) view.container).getMeasuredWidth();
        height = ((FrameLayout) view.container).getMeasuredHeight();
        // The bubble may hang past the left edge by hiddenFraction of its width. For example,
        // width 100 and hiddenFraction 0.3 give minX -30.
        minX = (int) (((float) (-width)) * AnimationProgress.hiddenFraction);
        // For example, screen 1080, width 100 and visibleFraction 0.7 give maxX 1080 - 70 = 1010.
        maxX = (int) (((float) BubblesManager.screenWidth) - (((float) width) * AnimationProgress.visibleFraction));
        // With screen height 1920, status bar 60 and height 100, maxY is 1760.
        maxY = BubblesManager.screenHeight - BubblesManager.statusBarHeight - height;
    }

    public void handleTouch(MotionEvent event) {
        gestureHandler.onTouch(event);
    }
}
