/*
 * Handles touches on an open group's expanded card stack, whose cards are listed bottom to top, so
 * the last one sits highest on screen. A down records every card's top margin and selects the card
 * under the finger. Moves then either scroll the whole stack vertically within bounds or, once the
 * finger travels sideways over a selected card, swap that card with neighbours it passes. Up or
 * cancel ends with a fling, a drop of the dragged card, a selection, or a collapse back to lastX
 * and lastY, using static BubblesManager state such as openGroupId, draggedIndex and idCounter.
 */
package app.bubble;

import static app.bubble.BubblesManager.bubbleGroups;
import static app.bubble.BubblesManager.dpToPx;
import static app.bubble.BubblesManager.dragAnimation;
import static app.bubble.BubblesManager.draggedIndex;
import static app.bubble.BubblesManager.expandAnimation;
import static app.bubble.BubblesManager.groupHolders;
import static app.bubble.BubblesManager.idCounter;
import static app.bubble.BubblesManager.lastX;
import static app.bubble.BubblesManager.lastY;
import static app.bubble.BubblesManager.nextId;
import static app.bubble.BubblesManager.openGroupId;
import static app.bubble.BubblesManager.pullAnimation;
import static app.bubble.BubblesManager.screenHeight;
import static app.bubble.BubblesManager.screenWidth;
import static app.bubble.BubblesManager.shrinkAnimation;
import static app.bubble.BubblesManager.snapAnimation;
import static app.bubble.BubblesManager.statusBarHeight;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class CardDragListener implements View.OnTouchListener {

    public final DragHandle host;

    /**
     * Fetched once when the listener is built, so openGroupId must already name the open group;
     * swaps and removals below change this stored list itself.
     */
    public ArrayList<BubbleItem> cards = bubbleGroups.get(openGroupId);
    /**
     * -1 means no card was under the finger at the down.
     */
    public int selectedIndex = -1;

    public float downX;
    public float downY;
    /**
     * At most one of swapping and verticalDrag becomes true in a gesture: scrolling needs swapping
     * false, and swap handling returns early while verticalDrag is set.
     */
    public boolean swapping;
    public boolean verticalDrag;
    /**
     * Top margins at the down, indexed like cards; scrolling sets each card to its start plus the
     * finger's vertical travel.
     */
    public int[] startMargins;
    /**
     * How far the stack was scrolled up when swapping began; snap targets subtract it so cards
     * settle within the scrolled stack.
     */
    public int offset;
    // Ring buffer of the latest raw Y positions, used for the release fling distance
    public int[] recentY = new int[5];

    public CardDragListener(DragHandle host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Restarts the recentY ring so the fling distance is measured within this gesture.
                idCounter = 0;
                // A touch outside every card selects none, whatever an earlier gesture selected.
                selectedIndex = -1;
                startMargins = new int[cards.size()];
                downX = event.getRawX();
                downY = event.getRawY();
                // Every slot holds the down position, so a release after fewer than five moves
                // still measures from a real point.
                Arrays.fill(recentY, (int) event.getRawY());
                for (BubbleItem card : cards) {
                    // Stops any fling still running on each card, so the margins recorded next are
                    // where the cards stopped.
                    host.controller.cancelAll(card.fadeAnimator);
                    startMargins[cards.indexOf(card)] = card.layoutParams.topMargin;
                    // Strict bounds test on raw screen coordinates; if several cards contain the
                    // point, the last one in the list wins.
                    if (event.getRawX() > card.layoutParams.leftMargin && event.getRawX() < card.layoutParams.leftMargin + card.width &&
                            event.getRawY() > card.layoutParams.topMargin && event.getRawY() < card.layoutParams.topMargin + card.height) {
                        host.controller.animateSelection(card, true);
                        selectedIndex = cards.indexOf(card);
                    }
                }
                if (selectedIndex != -1)
                    cards.get(selectedIndex).gestureHandler.onTouch(event);
                return true;

            case MotionEvent.ACTION_MOVE:
                // Scrolling starts after 10 dp of vertical travel and then continues for the rest
                // of the gesture; it never starts during a swap.
                if ((Math.abs(event.getRawY() - downY) > dpToPx(10) || verticalDrag) && !swapping) {
                    for (BubbleItem bubbleItem : cards)
                        if (!host.controller.allFinished(bubbleItem.moveAnimator, bubbleItem.snapAnimator))
                            return true;
                    if (!verticalDrag) {
                        verticalDrag = true;
                        if (selectedIndex != -1)
                            host.controller.animateSelection(cards.get(selectedIndex), false);
                    }
                    // Java's % keeps the sign, so idCounter 0 gives -1, clamped to slot 0;
                    // idCounter 7 gives slot 1.
                    recentY[Math.max((idCounter - 1) % 5, 0)] = (int) event.getRawY();
                    nextId();
                    try {
                        for (BubbleItem card : cards) {
                            card.layoutParams.topMargin = startMargins[cards.indexOf(card)] + ((int) (event.getRawY() - downY));
                            // Keep the stack between its resting position and the point where the last card fits on screen
                            int max = statusBarHeight + dpToPx(2) + (cards.size() - (cards.indexOf(card) + 1)) * host.state.height;
                            // Example: four cards 200 px tall, status bar 50, 2 dp = 4 px, screen
                            // 700. The first card's max is 654 and the overflow is 800 + 54 - 700
                            // = 154, so its min is 500.
                            int min = max - Math.max(host.state.height * cards.size() + statusBarHeight + dpToPx(2) - screenHeight, 0);
                            if (card.layoutParams.topMargin < min)
                                card.layoutParams.topMargin = min;
                            else if (card.layoutParams.topMargin > max)
                                card.layoutParams.topMargin = max;
                            host.controller.bubbleLayer.updateViewLayout((FrameLayout) card.view.container, card.layoutParams);
                        }
                    } catch (Exception ignored) {}
                    return true;
                }
                // Reads as (little sideways travel and not swapping) or scrolling; either way the
                // move is consumed with no swap work.
                if (Math.abs(event.getRawX() - downX) <= dpToPx(10) && !swapping || verticalDrag)
                    return true;
                if (selectedIndex != -1) {
                    BubbleItem card = cards.get(selectedIndex);
                    if (!swapping) {
                        swapping = true;
                        // The top card's distance above its resting margin, never below 0; a top
                        // card at margin 0 with status bar 50 and 2 dp = 4 px gives 54.
                        offset = Math.max(-(cards.get(cards.size() - 1).layoutParams.topMargin - dpToPx(2) - statusBarHeight), 0);
                        new BubbleAlphaAnimator(host.controller, false).start();
                        card.view.stateCallback.f(new Position(-1, -1, card.index, cards.indexOf(card)));
                    }
                    // Lower indexes sit lower on screen, so a dragged card whose top passes below
                    // its lower neighbour's trades places with it. The displaced card animates to
                    // the slot the dragged card left, computed from the old selectedIndex.
                    if (selectedIndex != 0 && card.layoutParams.topMargin > cards.get(selectedIndex - 1).layoutParams.topMargin) {
                        BubbleItem swappedCard = cards.get(selectedIndex - 1);
                        cards.set(selectedIndex - 1, card);
                        cards.set(selectedIndex, swappedCard);
                        // After the swap, card names the displaced card, so the snap is stored on
                        // that card while selectedIndex follows the dragged one.
                        card = cards.get(selectedIndex);
                        PausableAnimator snap = new BubbleMoveAnimator(host.controller, swappedCard.layoutParams.topMargin, dpToPx(2) + statusBarHeight + (cards.size() - (selectedIndex + 1)) * swappedCard.height - offset, 1, swappedCard);
                        snap.start();
                        card.snapAnimator = snap;
                        selectedIndex--;
                    } else if (selectedIndex != cards.size() - 1 && card.layoutParams.topMargin < cards.get(selectedIndex + 1).layoutParams.topMargin) {
                        BubbleItem swappedCard = cards.get(selectedIndex + 1);
                        cards.set(selectedIndex + 1, card);
                        cards.set(selectedIndex, swappedCard);
                        card = cards.get(selectedIndex);
                        PausableAnimator snap = new BubbleMoveAnimator(host.controller, swappedCard.layoutParams.topMargin, dpToPx(2) + statusBarHeight + (cards.size() - (selectedIndex + 1)) * swappedCard.height - offset, 1, swappedCard);
                        snap.start();
                        card.snapAnimator = snap;
                        selectedIndex++;
                    }
                    // Moves go on to the dragged card's own gesture handler, now at selectedIndex.
                    cards.get(selectedIndex).gestureHandler.onTouch(event);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (verticalDrag) {
                    verticalDrag = false;
                    for (BubbleItem card : cards) {
                        // Fling distance is the Y stored about five moves ago minus the release Y;
                        // idCounter 12 reads slot 7 % 5 = 2, and before five moves slot 0 is used.
                        PausableAnimator slide = new BubbleSlideAnimator(host.controller, recentY[Math.max(idCounter - 5, 0) % 5] - (int) event.getRawY(), 1, card);
                        slide.start();
                        card.fadeAnimator = slide;
                    }
                    idCounter = 0;
                } else if (swapping) {
                    swapping = false;
                    BubbleItem card = cards.get(selectedIndex);
                    // When the dragged card's isMoving flag is false, it goes back into the stack.
                    // It snaps to the right edge and to the slot of its current index, the pull
                    // animation starts, and its centre is reported.
                    if (!card.isMoving) {
                        draggedIndex = selectedIndex;
                        new BubbleAlphaAnimator(host.controller, true).start();
                        host.controller.animateSelection(cards.get(selectedIndex), false);
                        host.controller.cancelAll(card.collapseAnimator, card.expandAnimator, shrinkAnimation, expandAnimation, snapAnimation, dragAnimation);
                        PausableAnimator horizontalSnap = new BubbleMoveAnimator(host.controller, card.layoutParams.leftMargin, screenWidth - card.width - dpToPx(2), 0, card);
                        horizontalSnap.start();
                        card.snapAnimator = horizontalSnap;
                        PausableAnimator verticalSnap = new BubbleMoveAnimator(host.controller, card.layoutParams.topMargin, dpToPx(2) + statusBarHeight + (cards.size() - (selectedIndex + 1)) * host.state.height - offset, 1, card);
                        verticalSnap.start();
                        card.snapAnimator = verticalSnap;
                        PausableAnimator pull = new SlideOutAnimation(host.controller);
                        pull.start();
                        pullAnimation = pull;
                        card.view.stateCallback.e(new Position(card.layoutParams.leftMargin + card.width / 2, card.layoutParams.topMargin + card.height / 2, openGroupId, selectedIndex));
                    } else if (cards.size() == 1) {
                        host.controller.needsLayout = true;
                        card.gestureHandler.onTouch(event);
                        host.controller.windowManager.removeView(groupHolders.get(openGroupId).get(0).layout);
                        groupHolders.remove(Integer.valueOf(openGroupId));
                        bubbleGroups.remove(Integer.valueOf(openGroupId));
                        openGroupId = -1;
                        draggedIndex = -1;
                    } else {
                        new BubbleAlphaAnimator(host.controller, true).start();
                        // Each card below the dragged one moves into the slot of the card after
                        // it, closing the gap.
                        for (int i = cards.indexOf(card) - 1; i >= 0; i--)
                            new BubbleMoveAnimator(host.controller, cards.get(i).layoutParams.topMargin, dpToPx(2) + statusBarHeight + (cards.size() - (i + 2)) * card.height - offset, 1, cards.get(i)).start();
                        card.gestureHandler.onTouch(event);
                        // The card now last in the list becomes the dragged one, and its centre is
                        // reported.
                        draggedIndex = cards.size() - 1;
                        card = cards.get(draggedIndex);
                        card.view.stateCallback.e(new Position(card.layoutParams.leftMargin + card.width / 2, card.layoutParams.topMargin + card.height / 2, openGroupId, draggedIndex));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled plain touch only clears the highlight; it neither opens nor
                    // collapses.
                    if (selectedIndex != -1)
                        host.controller.animateSelection(cards.get(selectedIndex), false);
                } else if (selectedIndex != -1 && selectedIndex != draggedIndex) {
                    BubbleItem card = cards.get(selectedIndex);
                    host.controller.animateSelection(card, false);
                    card.view.stateCallback.e(new Position(card.layoutParams.leftMargin + card.width / 2, card.layoutParams.topMargin + card.height / 2, openGroupId, selectedIndex));
                    draggedIndex = selectedIndex;
                } else {
                    // Otherwise the stack collapses; a tapped card first moves to the end of the
                    // list so it ends up on top.
                    if (selectedIndex != -1) {
                        host.controller.animateSelection(cards.get(selectedIndex), false);
                        cards.add(cards.size() - 1, cards.remove(selectedIndex));
                    }
                    host.controller.needsLayout = true;
                    new BubbleAlphaAnimator(host.controller, false).start();
                    int sum = 0;
                    // bringToFront in list order leaves the last card frontmost. Badges on all but
                    // the last are zeroed and the last shows the total, so counts 2, 3 and 4 give
                    // a single badge of 9.
                    for (BubbleItem bubbleItem :cards) {
                        ((FrameLayout) bubbleItem.view.container).bringToFront();
                        int i = cards.indexOf(bubbleItem);
                        if (i != cards.size() - 1) {
                            sum += bubbleItem.view.count;
                            bubbleItem.view.setBadgeCount(0);
                        } else
                            bubbleItem.view.setBadgeCount(sum + bubbleItem.view.count);

                        int horMul;
                        // On the left half of the screen the badge sits at the end and trailing
                        // cards spread left; on the right half the reverse. With three cards, 5 dp
                        // = 10 px and lastX = 0, the left targets are -20, -10 and 0.
                        if (lastX < screenWidth / 2) {
                            ((FrameLayout.LayoutParams) bubbleItem.view.badgeView.getLayoutParams()).gravity = Gravity.END;
                            horMul = -1;
                        } else {
                            ((FrameLayout.LayoutParams) bubbleItem.view.badgeView.getLayoutParams()).gravity = Gravity.START;
                            horMul = 1;
                        }
                        PausableAnimator leftAnimator = new BubbleMoveAnimator(host.controller, bubbleItem.layoutParams.leftMargin, lastX + (cards.size() - (i + 1)) * dpToPx(5) * horMul, 0, bubbleItem);
                        leftAnimator.start();
                        bubbleItem.leftAnimator = leftAnimator;
                        // The index lets only the card at index 0 call arrangeBubbles from
                        // recycle().
                        PausableAnimator topAnimator = new DropAnimator(this, bubbleItem.layoutParams.topMargin, lastY, 1, bubbleItem, i);
                        topAnimator.start();
                        bubbleItem.topAnimator = topAnimator;
                    }
                    // The last card becomes the host's state, and the holder window wraps it at
                    // the edge given by minX or maxX.
                    host.state = cards.get(cards.size() - 1);
                    if (lastX < screenWidth / 2)
                        host.layoutParams.x = host.state.minX;
                    else
                        host.layoutParams.x = host.state.maxX;
                    host.layoutParams.y = lastY;
                    host.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    host.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    host.controller.windowManager.updateViewLayout(host.layout, host.layoutParams);
                    // Later touches on the holder go to CardHolderTouchListener instead of this
                    // listener.
                    host.layout.setOnTouchListener(new CardHolderTouchListener(host));
                    host.state.view.stateCallback.h(new Position(lastX, lastY, openGroupId, -1));
                    host.state.isDragging = false;
                    draggedIndex = -1;
                    openGroupId = -1;
                }
                return true;
        }
        return false;
    }
}
