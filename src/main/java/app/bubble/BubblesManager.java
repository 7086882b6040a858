package app.bubble;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bubble2.ChatBubbleManager;

import com.ixsalio.tools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Owns the overlay windows for the trash target and the bubble groups. Most state is static and
 * shared, and nothing here assigns the static maps, so they must be non-null before any method
 * runs. Keys of 0 or more are stacked groups that share one DragHandle; negative keys keep one
 * DragHandle per bubble.
 */
public class BubblesManager {
    public final Context context;
    public static BubblesManager instance;
    public static int screenWidth;  // Screen width
    public static int screenHeight; // Visible screen height
    public static int realScreenHeight; // Actual screen height
    public static int statusBarHeight; // Status bar height

    public boolean needsLayout; // Flag for repositioning bubbles
    public boolean isVisible; // Visibility of bubbles
    public static int headWidth;  // Width of the head
    public static int headHeight; // Height of the head
    public WindowManager.LayoutParams headParams;
    public static HashMap containers; // Container map

    // Animation objects
    public static PausableAnimator shrinkAnimation;
    public static PausableAnimator expandAnimation;
    public static  PausableAnimator pullAnimation;
    public static PausableAnimator snapAnimation;
    public static PausableAnimator dragAnimation;
    public WindowManager windowManager; // Main window manager

    // Heads: each int key corresponds to a group of heads
    public static HashMap<Integer, ArrayList<DragHandle>> groupHolders;
    // Bubble groups: individual bubble elements
    public static HashMap<Integer, ArrayList<BubbleItem>> bubbleGroups;
    public RelativeLayout bubbleLayer; // Layer where bubbles are shown
    public BubbleItem currentBubble; // Currently active bubble
    /**
     * Written by indexOfBubble and read by animateSelection.
     */
    public int selectedIndex; // Index of selected bubble
    public TrashView head; // Trash view object
    public static int idCounter; // Move counter that indexes the touch sample rings
    /**
     * -1 means no bubble is being dragged; collapseGroup resets it to that.
     */
    public static int draggedIndex; // Index of last dragged bubble
    /**
     * -1 means no group is open; addBubble and updateBadge branch on it.
     */
    public static int openGroupId; // ID of currently open group
    public static int lastX; // Last X position of bubble
    public static int lastY; // Last Y position of bubble
    public static View touchBlocker; // Zero-sized overlay view

    public BubblesManager(Context context) {
        this.context = context;
    }

    // Converts DP to pixels
    public static int dpToPx(int dp) {
        // The cast truncates toward zero: 3dp at density 1.5 gives 4, not 4.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                BubblesManager.getInstance().context.getResources().getDisplayMetrics());
    }

    // Returns the current ID and advances the counter
    public static int nextId() {
        // Post-increment: the first call returns 0 if nothing has set idCounter, and on one thread
        // each call returns a new value.
        return idCounter++;
    }

    public static BubblesManager getInstance() {
        BubblesManager manager = instance;
        // dpToPx and every helper that calls it depend on this. Calling them before instance is
        // set throws NullPointerException.
        Objects.requireNonNull(manager, "BubblesManager has not yet been created! Use .create() first.");
        return manager;
    }

    // Sets how much of a docked bubble stays on screen and recomputes the docked positions
    public static void setVisibleFraction(float visibleFraction) {
        try {
            // The fractions are stored before the loop, so they stay set even if the loop throws
            // and the exception is swallowed.
            AnimationProgress.hiddenFraction = 1.0F - visibleFraction;
            AnimationProgress.visibleFraction = visibleFraction;
            for (Map.Entry entry : bubbleGroups.entrySet()) {
                for (BubbleItem bubbleItem : (Iterable<BubbleItem>) entry.getValue()) {
                    int width = bubbleItem.width;
                    // A docked bubble hangs partly past the edge. Width 100 and visibleFraction
                    // 0.7 give hiddenFraction 0.3, minX -30 and maxX screenWidth - 70.
                    bubbleItem.minX = (int) (-width * AnimationProgress.hiddenFraction);
                    bubbleItem.maxX = (int) (screenWidth - width * AnimationProgress.visibleFraction);
                }
            }
        } catch (Exception e) {
        }
    }

    // Returns the center coordinate of a span with the given start and size
    public static int center(int start, int size) {
        // Integer division truncates: start 10 and size 5 give 12.
        return size / 2 + start;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void initialize() {
        try {
            // Initialize WindowManager
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Point point = new Point();

            // Get the visible part of the screen (excluding system UI like navigation bar)
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            // Get the actual screen size
            windowManager.getDefaultDisplay().getRealSize(point);
            realScreenHeight = point.y;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the dimension is not found, this throws, and the catch below ends initialize
            // before any overlay window is added.
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

            // Set up the trash icon view
            head = new TrashView();
            int layoutFlag;
            // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
            }
            int layoutParamsType = layoutFlag;

            headParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    layoutParamsType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);

            headParams.gravity = Gravity.TOP | Gravity.START;

            // Pixel sizes passed as measure specs carry mode UNSPECIFIED, so the image reports its
            // natural size.
            head.trashImage.measure(screenWidth, screenHeight);
            // The factor 1.2 matches the largest scale the trash image reaches in
            // animateSelection, and 10dp adds padding. A 100px image with 10dp = 20px gives 140.
            headWidth = (int) ((float) head.trashImage.getMeasuredWidth() * 1.2F +  (float) dpToPx(10));
            headHeight = (int) ((float) head.trashImage.getMeasuredHeight() * 1.2F + (float) dpToPx(10));
            ((FrameLayout) head.container).setMinimumWidth(headWidth);
            ((FrameLayout) head.container).setMinimumHeight(headHeight);
            headParams.x = (screenWidth - headWidth) / 2;
            // FLAG_LAYOUT_NO_LIMITS lets the trash window sit 200px below the visible screen, out
            // of sight until it is moved.
            headParams.y = screenHeight + 200;
            windowManager.addView((FrameLayout) head.container, headParams);

            // Set up the layer for bubbles
            if (bubbleLayer != null) {
                windowManager.removeView(bubbleLayer);
            }
            bubbleLayer = new RelativeLayout(context);
            Log.i("C0826f", "m9964C: created");
            // The layer spans the full width and the real screen height in screen coordinates, so
            // bubble margins are measured from the top of the display. It is not touchable, so
            // touches pass through it.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    -1, realScreenHeight, layoutParamsType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
            );
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(bubbleLayer, layoutParams);
            // Set before arrangeBubbles so that, while there are no groups, it posts showBubbles.
            needsLayout = true;
            arrangeBubbles();

            // Add a zero-sized transparent view
            touchBlocker = new View(context);

            layoutParams = new WindowManager.LayoutParams(
                    0, 0, layoutParamsType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT
            );
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            windowManager.addView(touchBlocker, layoutParams);
        } catch (Exception e) {
        }
    }

    public void addContainer(View view, WindowManager.LayoutParams params) {
        try {
            // Check if container already exists
            if (!containers.containsKey(view)) {
                // Create a new container layout to hold the view
                FrameLayout containerLayout = new FrameLayout(context); // Initialize with context
                containerLayout.setClipChildren(false); // Allow content to overflow
                containerLayout.addView(view); // Add the given view to the layout
                // Store the container in the global containers map
                containers.put(view, containerLayout);
                Log.e("C0826f", "m10026a: dekh idhar se kuch to layout create karne ka scene hai");
                // Add the new container to the window manager with the given layout parameters
                windowManager.addView(containerLayout, params);

            }
        } catch (Exception e) {
            // A container whose window could not be added is dropped again, so the map holds only
            // attached windows.
            FrameLayout failed = (FrameLayout) containers.remove(view);
            if (failed != null) failed.removeView(view);
        }
    }

    public void removeContainer(View view) {
        // Check if the view exists in the map
        if (containers.containsKey(view)) {
            // Remove the view from its container and detach the container from WindowManager
            ((FrameLayout) BubblesManager.containers.get(view)).removeView(view);
            BubblesManager.this.windowManager.removeView((View) BubblesManager.containers.get(view));
            // Remove the mapping from the HashMap
            BubblesManager.containers.remove(view);
        }
    }
    @SuppressLint({"NewApi", "WrongConstant"})
    public void showBubbles() {
        try {
            // Make all bubbles fully visible
            isVisible = true;
            for (Map.Entry entry : bubbleGroups.entrySet()) {
                for (BubbleItem bubbleItem : (Iterable<BubbleItem>) entry.getValue()) {
                    bubbleItem.view.getShadowImage().setAlpha(1.0f);
                }
            }
            this.bubbleLayer.setVisibility(View.VISIBLE);
            // Posted, so the holder layouts are emptied on a later pass of the layer's queue,
            // after the visibility change.
            this.bubbleLayer.post(() -> {
                // Empty the group holders while the bubbles are shown in the layer
                for (Object holders : groupHolders.values()) {
                    for (DragHandle holder : (ArrayList<DragHandle>) holders) {
                        holder.layout.removeAllViews();
                    }
                }
            });

        }
        catch (Exception e) {}
    }

    public void addBubble(BubbleView bubbleView, int key) {
        try {
            // Display bubbles
            showBubbles();

            // Set up layout for bubble
            RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
            BubbleItem newBubble = new BubbleItem(this, bubbleView, bubbleParams, key);

            // There are three cases. A new key gets its own window and DragHandle. An existing key
            // of 0 or more stacks onto that group. An existing negative key gets one window and
            // DragHandle per bubble.
            if (!bubbleGroups.containsKey(key)) {
                // Create new container group
                RelativeLayout container = new RelativeLayout(context);
                int layoutType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;

                // Set up container layout params and add bubble container
                WindowManager.LayoutParams containerParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        layoutType,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT
                );
                containerParams.gravity = Gravity.TOP | Gravity.START;

                if (bubbleGroups.size() != 0) {
                    // Position the new group relative to the first existing group
                    Iterator iterator = bubbleGroups.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // The anchor is whichever entry the HashMap iterator yields first, which
                        // need not be the group added most recently.
                        BubbleItem lastBubble = ((ArrayList<BubbleItem>) entry.getValue()).get(((ArrayList<BubbleItem>) entry.getValue()).size() - 1);
                        // The new group goes 5dp below the anchor's last bubble. topMargin 200,
                        // height 120 and 5dp = 10px give 330.
                        int margin = lastBubble.layoutParams.topMargin + lastBubble.height + dpToPx(5);
                        containerParams.y = margin;
                        bubbleParams.topMargin = margin;

                        // Adjust X position based on screen side
                        int anchorX;
                        // The side is chosen from the anchor's left edge against half the screen
                        // width, not from its centre.
                        if (lastBubble.layoutParams.leftMargin < BubblesManager.screenWidth / 2) {
                            anchorX = newBubble.minX;
                            containerParams.x = anchorX;
                            bubbleLayer.addView((FrameLayout) bubbleView.container, bubbleParams);
                            windowManager.addView(container, containerParams);

                            ((FrameLayout.LayoutParams) bubbleView.badgeView.getLayoutParams()).gravity = Gravity.END;
                            PausableAnimator slideIn = new ServiceEndAnimator(this, -AnimationProgress.offset, newBubble.minX, 0, newBubble, 1);
                            slideIn.start();
                            newBubble.moveAnimator = slideIn;
                        } else {
                            anchorX = newBubble.maxX;
                            containerParams.x = anchorX;
                            bubbleLayer.addView((FrameLayout) bubbleView.container, bubbleParams);
                            windowManager.addView(container, containerParams);

                            ((FrameLayout.LayoutParams) bubbleView.badgeView.getLayoutParams()).gravity = Gravity.START;
                            PausableAnimator slideInRight = new SlideHideAnimation(this, screenWidth + AnimationProgress.offset, newBubble.maxX, 0, newBubble);
                            slideInRight.start();
                            newBubble.moveAnimator = slideInRight;
                        }
                    }
                } else {
                    // Position new group near the top on the right side
                    int anchorY = BubblesManager.screenHeight / 8;
                    // The first group starts on the right edge, one eighth of the way down: a
                    // 1920px screen gives 240.
                    containerParams.y = anchorY;
                    bubbleParams.topMargin = anchorY;

                    int anchorX = newBubble.maxX;
                    containerParams.x = anchorX;
                    bubbleLayer.addView((FrameLayout) bubbleView.container, bubbleParams);
                    windowManager.addView(container, containerParams);

                    ((FrameLayout.LayoutParams) bubbleView.badgeView.getLayoutParams()).gravity = Gravity.START;
                    PausableAnimator slideInRight = new SlideHideAnimation(this, screenWidth + AnimationProgress.offset, newBubble.maxX, 0, newBubble);
                    slideInRight.start();
                    newBubble.moveAnimator = slideInRight;
                }

                // Create holder for group and add bubble
                groupHolders.put(key, new ArrayList<>());
                ((ArrayList<DragHandle>) groupHolders.get(key)).add(new DragHandle(this, newBubble, containerParams, container));
                bubbleGroups.put(key, new ArrayList<>());
                ((ArrayList<BubbleItem>) bubbleGroups.get(key)).add(newBubble);

            } else if (key >= 0) {
                // If bubble key exists, add bubble here
                if (openGroupId == -1) {
                    BubbleItem lastBubbleInGroup = ((ArrayList<BubbleItem>) bubbleGroups.get(key)).get(((ArrayList<BubbleItem>) bubbleGroups.get(key)).size() - 1);
                    bubbleParams.topMargin = lastBubbleInGroup.layoutParams.topMargin;

                    bubbleLayer.addView((FrameLayout) bubbleView.container, bubbleParams);

                    // Adjust position based on bubble's location relative to screen center
                    if (lastBubbleInGroup.layoutParams.leftMargin + lastBubbleInGroup.width / 2 < BubblesManager.screenWidth / 2) {
                        ArrayList<BubbleItem> group = (ArrayList<BubbleItem>) bubbleGroups.get(key);
                        int totalCount = 0;
                        for (BubbleItem bubble : group) {
                            int index = group.indexOf(bubble);
                            totalCount += bubble.view.count;
                            bubble.view.setBadgeCount(0);
                            cancelAnimations(bubble);
                            int marginOffset = bubble.layoutParams.leftMargin;
                            // Older bubbles tuck further past the left edge, 5dp apart. With three
                            // bubbles and 5dp = 10px they go to minX - 30, minX - 20 and minX -
                            // 10, while the new one lands at minX.
                            int newMargin = bubble.minX - (group.size() - index) * dpToPx(5);

                            PausableAnimator pullLeftAnimation = new SimpleMoveAnimator(this, marginOffset, newMargin, 0, bubble);
                            pullLeftAnimation.start();
                            bubble.snapAnimator = pullLeftAnimation;
                        }
                        // The new bubble becomes last in the list and shows the group total; the
                        // others are set to 0.
                        newBubble.view.setBadgeCount(newBubble.view.count + totalCount);
                        ((FrameLayout.LayoutParams) newBubble.view.badgeView.getLayoutParams()).gravity = Gravity.END;
                        PausableAnimator slideLeftAnimation = new ServiceEndAnimator(this, -AnimationProgress.offset, newBubble.minX, 0, newBubble, 0);
                        slideLeftAnimation.start();
                        newBubble.moveAnimator = slideLeftAnimation;
                    } else {
                        ArrayList<BubbleItem> group = (ArrayList<BubbleItem>) bubbleGroups.get(key);
                        int totalCount = 0;
                        for (BubbleItem bubble : group) {
                            int index = group.indexOf(bubble);
                            totalCount += bubble.view.count;
                            bubble.view.setBadgeCount(0);
                            cancelAnimations(bubble);
                            int marginOffset = bubble.layoutParams.leftMargin;
                            // This mirrors the left case: maxX + 30, + 20 and + 10 for three
                            // bubbles.
                            int newMargin = (group.size() - index) * dpToPx(5) + bubble.maxX;

                            PausableAnimator pullRightAnimation = new SimpleMoveAnimator(this, marginOffset, newMargin, 0, bubble);
                            pullRightAnimation.start();
                            bubble.snapAnimator = pullRightAnimation;
                        }
                        newBubble.view.setBadgeCount(newBubble.view.count + totalCount);
                        ((FrameLayout.LayoutParams) newBubble.view.badgeView.getLayoutParams()).gravity = Gravity.START;
                        cancelAnimations(newBubble);
                        PausableAnimator slideRightAnimation = new SlideHideAnimation(this, screenWidth + AnimationProgress.offset, newBubble.maxX, 0, newBubble);
                        slideRightAnimation.start();
                        newBubble.moveAnimator = slideRightAnimation;
                    }
                } else {
                    // Overlay bubbles in an open group
                    if (BubblesManager.screenHeight > BubblesManager.screenWidth) {
                        bubbleParams.topMargin = statusBarHeight;
                        bubbleLayer.addView((FrameLayout) bubbleView.container, bubbleParams);
                        ArrayList<BubbleItem> openGroup = (ArrayList<BubbleItem>) bubbleGroups.get(openGroupId);

                        for (BubbleItem openBubble : openGroup) {
                            int bubbleIndex = openGroup.indexOf(openBubble);
                            int currentLeftMargin = openBubble.layoutParams.leftMargin;
                            int maxLeftPosition = openGroup.size() - bubbleIndex;
                            int offset = openBubble.width;

                            // The subtracted term is max(4dp - leftMargin of the last bubble, 0):
                            // how far the row has been pushed left of its 4dp home slot, so the
                            // shift is kept. Each bubble's slot is (size - index) times its own
                            // width plus 4dp. Width 100, two bubbles, 4dp = 8px and no shift give
                            // 208 and 108, with the new bubble at 8.
                            int totalOffset = (maxLeftPosition * offset + dpToPx(4)) -
                                    Math.max(-(openGroup.get(openGroup.size() - 1).layoutParams.leftMargin - dpToPx(4)), 0);

                            // The fourth argument is 0 for leftMargin moves and 1 for topMargin
                            // moves everywhere in this class.
                            PausableAnimator bubbleColumnAnimator = new BubbleMoveAnimator(this, currentLeftMargin, totalOffset, 0, openBubble);
                            bubbleColumnAnimator.start();
                            openBubble.snapAnimator = bubbleColumnAnimator;
                        }

                        // The new bubble enters from -offset into slot 0, shifted by the same
                        // amount as the rest of the row.
                        int initialLeftMargin = -AnimationProgress.offset -
                                Math.max(-(openGroup.get(openGroup.size() - 1).layoutParams.leftMargin - dpToPx(4)), 0);
                        int finalLeftMargin = dpToPx(4) -
                                Math.max(-(openGroup.get(openGroup.size() - 1).layoutParams.leftMargin - dpToPx(4)), 0);

                        PausableAnimator newBubbleAnimator = new BubbleMoveAnimator(this, initialLeftMargin, finalLeftMargin, 0, newBubble);
                        newBubbleAnimator.start();
                        newBubble.moveAnimator = newBubbleAnimator;
                    } else {
                        // arrange bubble in vertical direction
                        bubbleParams.leftMargin = (screenWidth - newBubble.width) - dpToPx(4);
                        bubbleLayer.addView((FrameLayout) bubbleView.container, bubbleParams);
                        ArrayList<BubbleItem> bubbleGroup = (ArrayList<BubbleItem>) bubbleGroups.get(openGroupId);
                        for (BubbleItem bubble : bubbleGroup) {
                            int index = bubbleGroup.indexOf(bubble);
                            int currentTopMargin = bubble.layoutParams.topMargin;
                            // Every row uses the new bubble's height, and the column starts 2dp
                            // below the status bar. The subtracted term keeps any shift the column
                            // already has.
                            int newTopMargin = (bubbleGroup.size() - index) * newBubble.height + statusBarHeight + dpToPx(2);
                            newTopMargin -= Math.max(-(bubbleGroup.get(bubbleGroup.size() - 1).layoutParams.topMargin - dpToPx(2) - statusBarHeight), 0);
                            PausableAnimator animator = new BubbleMoveAnimator(this, currentTopMargin, newTopMargin, 1, bubble);
                            animator.start();
                            bubble.snapAnimator = animator;
                        }
                        int startTopMargin = -AnimationProgress.offset;
                        startTopMargin -= Math.max(-(bubbleGroup.get(bubbleGroup.size() - 1).layoutParams.topMargin - (statusBarHeight + dpToPx(2))), 0);
                        int endTopMargin = statusBarHeight + dpToPx(2);
                        endTopMargin -= Math.max(-(bubbleGroup.get(bubbleGroup.size() - 1).layoutParams.topMargin - (statusBarHeight + dpToPx(2))), 0);
                        PausableAnimator newBubbleAnimator = new BubbleMoveAnimator(this, startTopMargin, endTopMargin, 1, newBubble);
                        newBubbleAnimator.start();
                        newBubble.moveAnimator = newBubbleAnimator;
                    }
                }
                ((ArrayList<BubbleItem>) bubbleGroups.get(key)).add(newBubble);
                ((DragHandle) ((ArrayList<DragHandle>) groupHolders.get(key)).get(0)).state = newBubble;
            } else {
                // Create a new bubble layout
                RelativeLayout bubbleLayout = new RelativeLayout(context);
                int bubbleLayoutParamsType = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;

                WindowManager.LayoutParams bubbleLayoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        bubbleLayoutParamsType,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
                bubbleLayoutParams.gravity = Gravity.TOP | Gravity.START;

                // Get the most recent bubble in this key group
                BubbleItem existingBubble = ((ArrayList<BubbleItem>) bubbleGroups.get(key)).get(((ArrayList<BubbleItem>) bubbleGroups.get(key)).size() - 1);
                // A new group sits 5dp below the previous bubble, but this one overlaps it by 5dp.
                // topMargin 200, height 120 and 5dp = 10px give 310.
                int topPosition = existingBubble.layoutParams.topMargin + existingBubble.height;
                topPosition -= dpToPx(5);
                bubbleLayoutParams.y = topPosition;
                bubbleParams.topMargin = topPosition;

                // Decide where to place the new bubble based on the position of the last one
                if (existingBubble.layoutParams.leftMargin < BubblesManager.screenWidth / 2) {
                    bubbleLayoutParams.x = newBubble.minX; // Place on left side
                    bubbleLayer.addView(bubbleView.container, bubbleParams);
                    windowManager.addView(bubbleLayout, bubbleLayoutParams);
                    ((FrameLayout.LayoutParams) bubbleView.badgeView.getLayoutParams()).gravity = Gravity.END;

                    // Create slide-in animation for the new bubble
                    PausableAnimator slideAnimator = new SlideShowAnimation(this, -AnimationProgress.offset, newBubble.minX, 0, newBubble);
                    slideAnimator.start();
                    newBubble.moveAnimator = slideAnimator;
                } else {
                    bubbleLayoutParams.x = newBubble.maxX; // Place on right side
                    bubbleLayer.addView(bubbleView.container, bubbleParams);
                    windowManager.addView(bubbleLayout, bubbleLayoutParams);
                    ((FrameLayout.LayoutParams) bubbleView.badgeView.getLayoutParams()).gravity = Gravity.START;

                    // Slide in from the right
                    PausableAnimator slideAnimator = new SlideHideAnimation(this, screenWidth + AnimationProgress.offset, newBubble.maxX, 0, newBubble);
                    slideAnimator.start();
                    newBubble.moveAnimator = slideAnimator;
                }

                // Add the new bubble to the group and initialize its drag handle
                ((ArrayList<BubbleItem>) bubbleGroups.get(key)).add(newBubble);
                ((ArrayList<DragHandle>) groupHolders.get(key)).add(new DragHandle(this, newBubble, bubbleLayoutParams, bubbleLayout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Updates the badge count for a given bubble in its group
    public void updateBadge(int count, BubbleView bubbleView) {
        ArrayList<BubbleItem> groupBubbles = null;
        BubbleItem targetBubble = null;

        // Find the group and bubble matching the provided bubbleView
        for (Map.Entry<Integer, ArrayList<BubbleItem>> entry : (Iterable<Map.Entry<Integer, ArrayList<BubbleItem>>>) bubbleGroups.entrySet()) {
            for (BubbleItem bubbleItem : (Iterable<BubbleItem>) entry.getValue()) {
                if (bubbleItem.view.equals(bubbleView)) {
                    groupBubbles = entry.getValue();
                    targetBubble = bubbleItem;
                }
            }
        }

        // A view that is in no group is ignored. If it appears more than once, the last match
        // wins.
        if (groupBubbles == null) return; // Exit if bubbleView is not found

        BubbleView bubble = targetBubble.view;

        // A zero count hides both badges by clearing text and background and shrinking them to 0
        // by 0.
        if (count == 0) {
            // Clear badges when count is zero
            bubble.badgeView.setText("");
            bubble.badgeView.setBackgroundResource(0);
            bubble.badgeView.getLayoutParams().width = 0;
            bubble.badgeView.getLayoutParams().height = 0;

            bubble.secondBadge.setText("");
            bubble.secondBadge.setBackgroundResource(0);
            bubble.secondBadge.getLayoutParams().width = 0;
            bubble.secondBadge.getLayoutParams().height = 0;
        } else {
            // Update badge with the new count
            bubble.badgeView.setText(String.valueOf(count));
            bubble.badgeView.setBackgroundResource(R.drawable.badge_background);
            bubble.badgeView.measure(screenWidth, screenHeight);
            bubble.badgeView.getLayoutParams().width = bubble.badgeView.getMeasuredWidth();
            bubble.badgeView.getLayoutParams().height = bubble.badgeView.getMeasuredHeight();

            bubble.secondBadge.setText(String.valueOf(count));
            bubble.secondBadge.setBackgroundResource(R.drawable.badge_background);
            bubble.secondBadge.measure(screenWidth, screenHeight);
            bubble.secondBadge.getLayoutParams().width = bubble.badgeView.getMeasuredWidth();
            bubble.secondBadge.getLayoutParams().height = bubble.badgeView.getMeasuredHeight();
        }

        bubble.count = count; // Update the count

        // Adjust badge counts for other bubbles in the same group
        if (targetBubble.index >= 0 && (openGroupId == -1 && groupBubbles.size() != 1)) {
            int totalCount = 0;
            for (BubbleItem bubbleItem : groupBubbles) {
                // Leaves currentBubble pointing at the group's last bubble.
                currentBubble = bubbleItem;

                if (groupBubbles.indexOf(bubbleItem) != groupBubbles.size() - 1) {
                    // Accumulate counts for other bubbles
                    totalCount += bubbleItem.view.count;
                    bubbleItem.view.setBadgeCount(0);
                } else {
                    // Update the last bubble with the accumulated count
                    bubbleItem.view.setBadgeCount(bubbleItem.view.count + totalCount);
                }
            }
        }
    }

    public WindowManager.LayoutParams getContainerParams(View view) {
        try {
            return (WindowManager.LayoutParams) ((FrameLayout)BubblesManager.containers.get(view)).getLayoutParams();
        } catch (Exception e) {
            // Returns null when the view has no container, because the missing map entry makes
            // getLayoutParams throw.
            return null;
        }
    }

    // Update the layout of the specified container with the provided layout parameters
    public void updateContainer(View view, WindowManager.LayoutParams params) {
        // Check if the given view exists in the containers map
        if (BubblesManager.containers.containsKey(view)) {
            // Log a message indicating a container is being updated (for debugging purposes)
            Log.i("C0826f", "m10030b: update layout");

            // Update the layout parameters of the associated container in the WindowManager
            BubblesManager.this.windowManager.updateViewLayout((View) BubblesManager.containers.get(view), params);
        }
    }

    // Get the current position of the given bubble
    public Position getBubblePosition(BubbleView view) {
        Position position = null;
        int bubbleIndex = 0; // Index of the bubble within its group
        BubbleItem targetBubble = null; // Target bubble matching the provided view

        // Iterate through all groups and their bubbles to find the matching view
        for (Map.Entry<Integer, ArrayList<BubbleItem>> entry :
                (Iterable<Map.Entry<Integer, ArrayList<BubbleItem>>>) bubbleGroups.entrySet()) {
            for (BubbleItem trial : (Iterable<BubbleItem>) entry.getValue()) {
                if (trial.view.equals(view)) {
                    // If a match is found, store its index and the bubble itself
                    bubbleIndex = entry.getValue().indexOf(trial);
                    targetBubble = trial;
                }
            }
        }

        // If a target bubble is found, calculate its position and create a new Position object
        if (targetBubble != null) {
            // The centre comes from the margins: leftMargin 50 and width 120 give x 110. Returns
            // null when the view is in no group.
            position = new Position(
                    targetBubble.layoutParams.leftMargin + targetBubble.width / 2, // Center X
                    targetBubble.layoutParams.topMargin + targetBubble.height / 2, // Center Y
                    targetBubble.index, // Group index
                    bubbleIndex // Index within the group
            );
        }

        // Return the calculated position or null if no bubble was found
        return position;
    }

    // Stacks the heads of the open group back at the last position and closes the group
    public Position collapseGroup() {
        try {
            needsLayout = true;
            new BubbleAlphaAnimator(this, false).start(); // Start the alpha animation

            // Retrieve the current group of heads based on the open group ID
            ArrayList groupHeads = (ArrayList) bubbleGroups.get(openGroupId);
            int endIndex = groupHeads.size() - 1; // Last index of the group
            int draggedHeadIndex = BubblesManager.draggedIndex; // Index of head being dragged

            // Reorder heads by moving the dragged head to the end of the group list
            groupHeads.add(endIndex, groupHeads.remove(draggedHeadIndex));

            Iterator iterator = groupHeads.iterator();
            int badgeTotal = 0; // Badge counts collected from the heads before the last one

            // Process each head in the group
            while (iterator.hasNext()) {
                BubbleItem head = (BubbleItem) iterator.next();
                ((FrameLayout) head.view.container).bringToFront(); // Ensure the head is visible
                int direction = 1; // Horizontal direction (left or right)
                int headIndex = groupHeads.indexOf(head); // Current head index

                // Update sub-badges for heads (except the last one)
                if (headIndex != groupHeads.size() - 1) {
                    badgeTotal += head.view.count; // Update counts for grouping
                    head.view.setBadgeCount(0); // Reset count badge
                } else {
                    // Combine counts for the last head
                    head.view.setBadgeCount(head.view.count + badgeTotal);
                }

                // Adjust position and badge gravity based on screen half
                if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                    ((FrameLayout.LayoutParams) head.view.badgeView.getLayoutParams()).gravity = Gravity.END;
                    direction = -1; // Head moves leftward
                } else {
                    ((FrameLayout.LayoutParams) head.view.badgeView.getLayoutParams()).gravity = Gravity.START;
                }

                // Sets the horizontal position (X-axis) of a bubble using animation.
                int x = head.layoutParams.leftMargin;
                // Heads before the last are fanned out 5dp apart toward the screen edge. With
                // three heads, 5dp = 10px and the left half, they go to lastX - 20, lastX - 10 and
                // lastX.
                int endX = BubblesManager.lastX + (((ArrayList) BubblesManager.bubbleGroups.get(BubblesManager.openGroupId)).size() - (headIndex + 1)) * (BubblesManager.dpToPx(5) * direction);
                BubbleMoveAnimator bubbleMoveAnimator = new BubbleMoveAnimator(this, x, endX, 0, head);
                bubbleMoveAnimator.start();
                head.leftAnimator = bubbleMoveAnimator;

                // Sets the vertical position (Y-axis) of a bubble using animation.
                int y = head.layoutParams.topMargin;
                int endY = BubblesManager.lastY;
                ServiceRestAnimator serviceRestAnimator = new ServiceRestAnimator(this, y, endY, 1, head, headIndex);
                serviceRestAnimator.start();
                head.topAnimator = serviceRestAnimator;
            }

            // Adjust the holder's position and dimensions for the group
            DragHandle holder = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(BubblesManager.openGroupId)).get(0);
            if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                // The holder window snaps to the first head's docked x on the side of lastX.
                holder.layoutParams.x = ((BubbleItem) groupHeads.get(0)).minX;
            } else {
                holder.layoutParams.x = ((BubbleItem) groupHeads.get(0)).maxX;
            }

            holder.layoutParams.y = BubblesManager.lastY;
            holder.layoutParams.width = -2; // Wrap content
            holder.layoutParams.height = -2; // Wrap content
            BubblesManager.this.windowManager.updateViewLayout(holder.layout, holder.layoutParams);

            // Update the holder's drag listener
            holder.state = (BubbleItem) groupHeads.get(groupHeads.size() - 1);
            holder.layout.setOnTouchListener(new CardHolderTouchListener(holder));

            // Reset dragged and group IDs
            BubblesManager.draggedIndex = -1;
            int bubbleId = BubblesManager.openGroupId;
            // -1 is the "no group open" value that addBubble and updateBadge test.
            BubblesManager.openGroupId = -1;

            // Return the position and ID of the closed group
            return new Position(lastX, lastY, bubbleId, -1);
        } catch (Exception e) {
            // Any failure, such as no list for openGroupId or an invalid draggedIndex, returns
            // this fixed Position. needsLayout and the alpha animation are already set in motion
            // by then.
            return new Position(1, 1, 1, -1);
        }
    }

    // Arrange bubbles according to their current state
    public void arrangeBubbles() {
        // From here the bubbles are shown in the holder windows. showBubbles sets this back to
        // true and empties the holders.
        isVisible = false;

        // If no bubbles exist, the layer is hidden on a later pass; needsLayout stays set
        if (groupHolders.size() == 0) {
            bubbleLayer.post(new ViewTaskRunnable(this, 0));
            return;
        }

        // A one-element array because the posted lambdas need an effectively final reference.
        // The slot counts groups from 0 and is what gets passed to moveToHolder.
        final int[] holderCount = new int[]{0};

        // Loop through all bubble groups and configure their layout
        for (Map.Entry entry : groupHolders.entrySet()) {
            if ((Integer) entry.getKey() >= 0) {
                // Remove all views in the group's first holder layout
                ((DragHandle)((ArrayList<DragHandle>)entry.getValue()).get(0)).layout.removeAllViews();

                // Loop through each bubble in the group and configure its position
                for (BubbleItem bubble : (ArrayList<BubbleItem>)bubbleGroups.get(entry.getKey())) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                    );

                    int direction = 1;  // Default direction

                    // Set the gravity for the badge based on bubble position
                    if (bubble.layoutParams.leftMargin < screenWidth / 2) {
                        ((FrameLayout.LayoutParams)bubble.view.secondBadge.getLayoutParams()).gravity = Gravity.END;
                        direction = -1;
                    } else {
                        ((FrameLayout.LayoutParams)bubble.view.secondBadge.getLayoutParams()).gravity = Gravity.START;
                    }

                    // Set the bubble's margin based on its position and direction
                    int index = ((ArrayList<BubbleItem>)bubbleGroups.get(entry.getKey())).indexOf(bubble);
                    int multiplier = ((ArrayList<BubbleItem>)bubbleGroups.get(entry.getKey())).size() - (index + 1);
                    // Earlier bubbles are offset toward the near screen edge. Three bubbles on the
                    // left half with 5dp = 10px get -20, -10 and 0.
                    params.leftMargin = multiplier * dpToPx(5) * direction;

                    // Add the bubble layout to the group holder's layout
                    ((DragHandle)((ArrayList<DragHandle>)groupHolders.get(entry.getKey())).get(0)).layout.addView(
                            bubble.view.secondLayout, params
                    );

                    // Post the configuration for the bubble
                    bubbleLayer.post(() -> {
                        try {
                            bubble.view.moveToHolder(holderCount[0]);
                        } catch (Exception e) {
                            // A failure in moveToHolder is rethrown unchecked on the layer's thread
                            // rather than swallowed.
                            throw new RuntimeException(e);
                        }
                    });
                }
            } else {
                // Negative keys hold one drag handle per bubble
                ArrayList<DragHandle> handles = (ArrayList<DragHandle>) entry.getValue();
                // Each handle pairs with the bubble at the same index in bubbleGroups for this
                // key.
                for (int i = handles.size() - 1; i >= 0; i--) {
                    DragHandle handle = handles.get(i);
                    handle.layout.removeAllViews();
                    BubbleItem bubble = ((ArrayList<BubbleItem>) bubbleGroups.get(entry.getKey())).get(handles.indexOf(handle));
                    ((FrameLayout.LayoutParams) bubble.view.secondBadge.getLayoutParams()).gravity =
                            bubble.layoutParams.leftMargin < screenWidth / 2 ? Gravity.END : Gravity.START;
                    handle.layout.addView(bubble.view.secondLayout);

                    // Post the configuration for the bubble
                    bubbleLayer.post(() -> {
                        try {
                            bubble.view.moveToHolder(holderCount[0]);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }
            // The runnables posted above read this slot only when they run, after the whole loop
            // has finished, so every moveToHolder call receives the final value (the number of
            // holder entries), not the ordinal of its own group.
            holderCount[0]++;
        }
    }

    public int indexOfBubble(int groupId, BubbleItem bubbleItem) {
        // animateSelection reads selectedIndex to pick the highlighted bubble. It is -1 when the
        // item is not in the group, and a missing groupId throws.
        this.selectedIndex = ((ArrayList<BubbleItem>) bubbleGroups.get(groupId)).indexOf(bubbleItem);
        Log.i("C0826f", "m9969a: integer value of bubble = " + ((ArrayList<BubbleItem>) bubbleGroups.get(groupId)).indexOf(bubbleItem) + "value of i = " + groupId);
        return ((ArrayList<BubbleItem>) bubbleGroups.get(groupId)).indexOf(bubbleItem);
    }

    public void cancelAnimations(BubbleItem bubbleItem) {
        // Only running animators are cancelled; null fields are skipped.
        if (bubbleItem.moveAnimator != null && bubbleItem.moveAnimator.isRunning()) {
            bubbleItem.moveAnimator.cancel();
        }

        if (bubbleItem.resizeAnimator != null && bubbleItem.resizeAnimator.isRunning()) {
            bubbleItem.resizeAnimator.cancel();
        }

        if (bubbleItem.fadeAnimator != null && bubbleItem.fadeAnimator.isRunning()) {
            bubbleItem.fadeAnimator.cancel();
        }

        if (bubbleItem.bounceAnimator != null && bubbleItem.bounceAnimator.isRunning()) {
            bubbleItem.bounceAnimator.cancel();
        }

        if (bubbleItem.slideAnimator != null && bubbleItem.slideAnimator.isRunning()) {
            bubbleItem.slideAnimator.cancel();
        }

        if (bubbleItem.collapseAnimator != null && bubbleItem.collapseAnimator.isRunning()) {
            bubbleItem.collapseAnimator.cancel();
        }

        if (bubbleItem.expandAnimator != null && bubbleItem.expandAnimator.isRunning()) {
            bubbleItem.expandAnimator.cancel();
        }

        if (bubbleItem.snapAnimator != null && bubbleItem.snapAnimator.isRunning()) {
            bubbleItem.snapAnimator.cancel();
        }

        if (bubbleItem.dockAnimator != null && bubbleItem.dockAnimator.isRunning()) {
            bubbleItem.dockAnimator.cancel();
        }

        if (bubbleItem.leftAnimator != null && bubbleItem.leftAnimator.isRunning()) {
            bubbleItem.leftAnimator.cancel();
        }

        if (bubbleItem.topAnimator != null && bubbleItem.topAnimator.isRunning()) {
            bubbleItem.topAnimator.cancel();
        }

    }

    public void animateSelection(BubbleItem bubbleItem, boolean isSelected) {
        boolean isSelectedChanged = isSelected;
        if (bubbleItem != null) {
            Animation bubbleAnimation;
            // Determine the bubble's animation based on the isSelected flag
            if (isSelected) {
                float pivotX = (float)(bubbleItem.width / 2);
                float pivotY = (float)(bubbleItem.height / 2);
                bubbleAnimation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, pivotX, pivotY);
            } else {
                float pivotX = (float)(bubbleItem.width / 2);
                float pivotY = (float)(bubbleItem.height / 2);
                bubbleAnimation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, pivotX, pivotY);
            }

            // Common settings for bubble animation
            bubbleAnimation.setDuration(100L);
            // Keeps the end scale after the 100ms run.
            bubbleAnimation.setFillAfter(true);

            // Drawable setup
            Drawable bubbleBackground = context.getResources().getDrawable(R.drawable.selected_bubble_bg);
            int bubbleWidth = ChatBubbleManager.bubbleSizePx + 5;
            int bubbleHeight = ChatBubbleManager.bubbleSizePx + 5;
            bubbleBackground.setBounds(0, 0, bubbleWidth, bubbleHeight);

            // Bubble selection logic for background changes
            int index = 0;
            // The bubble's own group is scanned; a bubble in no group highlights nothing.
            ArrayList bubbleList = (ArrayList)bubbleGroups.get(bubbleItem.index);
            int size = bubbleList == null ? 0 : bubbleList.size();

            while(index < size) {
                int current = index++;
                // The highlight follows selectedIndex, as set by indexOfBubble, not bubbleItem.
                if (current == selectedIndex) {
                    ((BubbleItem)bubbleList.get(current)).view.getShadowImage().setBackground(bubbleBackground);
                } else {
                    ((BubbleItem)bubbleList.get(current)).view.getShadowImage().setBackgroundColor(Color.parseColor("#00ff0000"));
                }
            }

            // Badge animation logic
            if (draggedIndex == -1 && bubbleItem.layoutParams.leftMargin + bubbleItem.width / 2 <= screenWidth / 2) {
                TextView badgeView = bubbleItem.view.badgeView;
                Animation bubbleSelectedAnimation = null;
                // Check if the badgeView should be resized on the right side
                if (isSelectedChanged) {
                    float pivotX = (float)(badgeView.getWidth() - bubbleItem.width / 2);
                    float pivotY = (float)(bubbleItem.height / 2);
                    bubbleSelectedAnimation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, pivotX, pivotY);
                } else {
                    float pivotX = (float)(badgeView.getWidth() - bubbleItem.width / 2);
                    float pivotY = (float)(bubbleItem.height / 2);
                    bubbleSelectedAnimation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, pivotX, pivotY);
                }

                bubbleSelectedAnimation.setDuration(100L);
                bubbleSelectedAnimation.setFillAfter(true);
                bubbleItem.view.badgeView.startAnimation(bubbleSelectedAnimation);
            } else {
                bubbleItem.view.badgeView.startAnimation(bubbleAnimation);
            }
        } else {
            Animation bubbleAnimation;
            // For the trash head the sense is reversed: false grows it to 1.2 and true brings it
            // back to 1.0. headWidth and headHeight leave room for the 1.2 scale.
            if (isSelected) {
                float pivotX = (float)(headWidth / 2);
                float pivotY = (float)(headHeight / 2);
                bubbleAnimation = new ScaleAnimation(1.2F, 1.0F, 1.2F, 1.0F, pivotX, pivotY);
            } else {
                float pivotX = (float)(headWidth / 2);
                float pivotY = (float)(headHeight / 2);
                bubbleAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, pivotX, pivotY);
            }

            // Common settings for head animation
            bubbleAnimation.setDuration(100L);
            bubbleAnimation.setFillAfter(true);
            head.trashImage.startAnimation(bubbleAnimation);
        }

    }

    public void cancelAll(PausableAnimator... animators) {
        for (PausableAnimator bubbleAnimator : animators) {
            // Null entries are skipped.
            if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
                bubbleAnimator.cancel();
            }
        }
    }

    public boolean allFinished(PausableAnimator... animators) {
        int count = animators.length;

        for(int position = 0; position < count; ++position) {
            PausableAnimator bubbleAnimator = animators[position];
            if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
                return false;
            }
        }

        // True for an empty list, or when every animator is null or stopped.
        return true;
    }
}
