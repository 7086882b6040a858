/*
 * Handles touches on the expanded row of cards for the open group. A down hit-tests each card and
 * records the starting margins. Moves then enter one of two exclusive modes: a horizontal drag
 * that scrolls every card within clamped bounds while sampling X, or a vertical drag of the
 * selected card that swaps it with neighbours as it passes them. Release flings the row, settles a
 * reorder, switches to a tapped card, or collapses all cards into a stack at lastX and lastY and
 * hands later touches to CardHolderTouchListener. The fields carry state from the down through the
 * moves to the up of one gesture.
 */
package app.bubble;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class CardTouchListener implements View.OnTouchListener {

    public final DragHandle host;
    /**
     * Read once when the listener is built, so it is bound to whichever group
     * BubblesManager.openGroupId named at that moment; reorders below change this list's order in
     * place.
     */
    public ArrayList cards = (ArrayList) BubblesManager.bubbleGroups.get(BubblesManager.openGroupId);
    /**
     * Position in cards of the card under the finger, or -1 when the down hit none; reset to -1 at
     * the end of each up or cancel.
     */
    public int selectedIndex = -1;
    /**
     * Five-slot ring of raw X samples from scroll moves; release compares an older sample with the
     * final X to size the fling.
     */
    public int[] touchXHistory = new int[5];
    public float downX;
    public float downY;
    /**
     * Each card's leftMargin at the down, indexed by list position, so scroll offsets are applied
     * from a fixed origin rather than accumulated.
     */
    public int[] startMargins;
    /**
     * How far the row had been scrolled left when reordering began, subtracted from every slot
     * target so settled cards keep that scroll.
     */
    public int scrollLimit;
    /**
     * reordering and dragging exclude each other: each move branch requires the other flag to be
     * false, and only the up handler clears them.
     */
    public boolean reordering;
    public boolean dragging;

    public CardTouchListener(DragHandle dragHandle) {
        this.host = dragHandle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                try {
                    // Restarts the move-sample counter that indexes touchXHistory for this
                    // gesture.
                    BubblesManager.idCounter = 0;

                    startMargins = new int[cards.size()];

                    downX = event.getRawX();
                    downY = event.getRawY();

                    // Filling every slot with the down X means a release after few moves measures
                    // from the down point instead of from stale samples.
                    Arrays.fill(touchXHistory, (int) event.getRawX());

                    for (BubbleItem card : (ArrayList<BubbleItem>) cards) {
                        // Stops any fling still running from the previous release, since
                        // fadeAnimator holds those slide animators.
                        host.controller.cancelAll(card.fadeAnimator);

                        startMargins[cards.indexOf(card)] = card.layoutParams.leftMargin;

                        // Hit test on raw screen coordinates with strict bounds, so a touch on a
                        // card's exact edge misses it; if cards overlap, the last one in the list
                        // wins.
                        if (event.getRawX() > card.layoutParams.leftMargin
                                && event.getRawX() < card.layoutParams.leftMargin + card.width
                                && event.getRawY() > card.layoutParams.topMargin
                                && event.getRawY() < card.layoutParams.topMargin + card.height) {
                            host.controller.animateSelection(card, true);
                            selectedIndex = cards.indexOf(card);
                        }
                    }
                    if (selectedIndex != -1) {
                        BubbleItem card = (BubbleItem) cards.get(selectedIndex);
                        card.handleTouch(event);
                    }
                } catch (Exception e) {}

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Horizontal movement past 10 dp starts a scroll; once started it continues at any
                // distance, and it is never entered while reordering.
                if ((Math.abs(event.getRawX() - downX) > BubblesManager.dpToPx(10) || dragging) && !reordering) {
                    for (BubbleItem card : (ArrayList<BubbleItem>) cards) {
                        // While any reorder move or snap animation is still running, scroll moves
                        // are dropped so margins are not written under an animation.
                        if (!host.controller.allFinished(card.moveAnimator, card.snapAnimator)) {
                            return true;
                        }
                    }
                    // The first scroll move removes the selection highlight, so a drag that began
                    // on a card does not leave it selected.
                    if (!dragging) {
                        dragging = true;
                        if (selectedIndex != -1) {
                            host.controller.animateSelection((BubbleItem) cards.get(selectedIndex), false);
                        }
                    }
                    // swipe gesture
                    touchXHistory[Math.max((BubblesManager.idCounter - 1) % 5, 0)] = (int) event.getRawX();

                    BubblesManager.nextId();

                    for (BubbleItem card : (ArrayList<BubbleItem>) cards) {
                        try {
                            // Every card shifts by the same dx from its down margin, which keeps
                            // their spacing.
                            card.layoutParams.leftMargin = startMargins[cards.indexOf(card)] + (int) (event.getRawX() - downX);

                            // Slot position of this card with no scroll: the last card sits at 4
                            // dp and each earlier one a full host.state.width further right.
                            // minScroll lowers that by the amount the whole row overflows the
                            // screen. With width 300, 4 dp = 12 px and a 1080 px screen, three
                            // cards total 912 px, so min equals max and nothing scrolls; five
                            // cards total 1512 px, overflow 432, so card 0 ranges 780 to 1212 and
                            // the last card -420 to 12.
                            int maxScroll = (cards.size() - (cards.indexOf(card) + 1)) * host.state.width + BubblesManager.dpToPx(4);

                            int minScroll = maxScroll - Math.max(host.state.width * cards.size() + BubblesManager.dpToPx(4) - BubblesManager.screenWidth, 0);

                            if (card.layoutParams.leftMargin < minScroll) {
                                card.layoutParams.leftMargin = minScroll;
                            } else if (card.layoutParams.leftMargin > maxScroll) {
                                card.layoutParams.leftMargin = maxScroll;
                            }

                            // Applies the clamped margin to this card's view in the bubble layer.
                            host.controller.bubbleLayer.updateViewLayout(card.view.container, card.layoutParams);
                        } catch (Exception e) {}
                    }
                    // reordering gesture
                } else if ((Math.abs(event.getRawY() - downY) > BubblesManager.dpToPx(10) || reordering) && !dragging){
                    // Reached by vertical movement past 10 dp, or by any move once reordering; it
                    // acts only when the down selected a card.
                    if (selectedIndex != -1) {
                        BubbleItem card = (BubbleItem) cards.get(selectedIndex);
                        if (!reordering) {
                            reordering = true;
                            // Distance the last card sits left of its resting 4 dp, clamped at 0;
                            // with 4 dp = 12 px and the last card at -108, scrollLimit is 120.
                            scrollLimit = Math.max(-(((BubbleItem) cards.get(cards.size()-1)).layoutParams.leftMargin - BubblesManager.dpToPx(4)), 0);
                            new BubbleAlphaAnimator(host.controller, false).start();
                            // Sent once per reorder, with -1 coordinates, the card's index field
                            // and its current list position.
                            card.view.getStateCallback().f(new Position(-1, -1, card.index, cards.indexOf(card)));
                        }
                        // Lower list positions sit further right, so a margin larger than the
                        // previous card's means the dragged card has passed it. The two swap in
                        // the list and the neighbour animates to the slot of its new position, the
                        // old selectedIndex; at most one swap happens per move event.
                        if (selectedIndex != 0 && card.layoutParams.leftMargin > ((BubbleItem) cards.get(selectedIndex - 1)).layoutParams.leftMargin) {
                            BubbleItem neighbour = (BubbleItem) cards.get(selectedIndex - 1);
                            cards.set(selectedIndex - 1, card);
                            cards.set(selectedIndex, neighbour);

                            BubbleItem swapped = (BubbleItem) cards.get(selectedIndex);
                            PausableAnimator neighbourMoveAnimator =
                                    new BubbleMoveAnimator(
                                            host.controller,
                                            neighbour.layoutParams.leftMargin,
                                            BubblesManager.dpToPx(4) + neighbour.width * (cards.size() - (selectedIndex + 1)) - scrollLimit,
                                            0, neighbour);
                            neighbourMoveAnimator.start();
                            // Stored as snapAnimator so the scroll branch waits for it to finish.
                            swapped.snapAnimator = neighbourMoveAnimator;
                            // selectedIndex follows the dragged card to its new list position.
                            selectedIndex--;
                        } else if (selectedIndex != cards.size() - 1 && card.layoutParams.leftMargin < ((BubbleItem) cards.get(selectedIndex + 1)).layoutParams.leftMargin) {
                            BubbleItem neighbour = (BubbleItem) cards.get(selectedIndex + 1);
                            cards.set(selectedIndex + 1, card);
                            cards.set(selectedIndex, neighbour);

                            BubbleItem swapped = (BubbleItem) cards.get(selectedIndex);
                            PausableAnimator neighbourMoveAnimator =
                                    new BubbleMoveAnimator(
                                            host.controller,
                                            neighbour.layoutParams.leftMargin,
                                            BubblesManager.dpToPx(4) + neighbour.width * (cards.size() - (selectedIndex + 1)) - scrollLimit,
                                            0, neighbour);
                            neighbourMoveAnimator.start();
                            swapped.snapAnimator = neighbourMoveAnimator;
                            selectedIndex++;
                        }
                        // The selected card receives every reorder move through its own
                        // handleTouch.
                        card.handleTouch(event);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                try {
                    if (dragging) {
                        dragging = false;
                        for (BubbleItem card : (ArrayList<BubbleItem>) cards) {
                            // Each card slides by an older X sample minus the final X; with
                            // idCounter 3 the slot is max(3 - 5, 0) % 5 = 0, and a sample of 400
                            // with a release at 250 gives 150.
                            PausableAnimator delayMoveAnimator =
                                    new BubbleSlideAnimator(
                                            host.controller,
                                            touchXHistory[Math.max(BubblesManager.idCounter - 5, 0) % 5] - (int) event.getRawX(),
                                            0, card);
                            delayMoveAnimator.start();
                            // Kept in fadeAnimator so the next down cancels it.
                            card.fadeAnimator = delayMoveAnimator;
                        }
                        BubblesManager.idCounter = 0;
                    } else if (reordering) {
                        reordering = false;
                        BubbleItem card = (BubbleItem) cards.get(selectedIndex);
                        // A card that is not moving snaps into its new slot; a moving card gets
                        // the up event through handleTouch while the others close up around it.
                        if (!card.isMoving) {
                            BubblesManager.draggedIndex = selectedIndex;

                            new BubbleAlphaAnimator(host.controller, true).start();
                            host.controller.animateSelection(card, false);
                            host.controller.cancelAll(card.collapseAnimator, card.expandAnimator, BubblesManager.shrinkAnimation, BubblesManager.expandAnimation, BubblesManager.snapAnimation, BubblesManager.dragAnimation);

                            // The from values show that axis 0 drives the left margin and axis 1
                            // the top margin: the card snaps to its slot minus scrollLimit and up
                            // to the status bar height. snapAnimator ends up holding the vertical
                            // animator.
                            PausableAnimator cardMoveAnimator =
                                    new BubbleMoveAnimator(host.controller,
                                            card.layoutParams.leftMargin,
                                            BubblesManager.dpToPx(4) + card.width * (cards.size() - (selectedIndex + 1)) - scrollLimit,
                                            0,
                                            card);
                            cardMoveAnimator.start();
                            card.snapAnimator = cardMoveAnimator;
                            cardMoveAnimator = new BubbleMoveAnimator(host.controller, card.layoutParams.topMargin, BubblesManager.statusBarHeight, 1, card);
                            cardMoveAnimator.start();
                            card.snapAnimator = cardMoveAnimator;

                            SlideOutAnimation pullAnimation = new SlideOutAnimation(host.controller);
                            pullAnimation.start();
                            BubblesManager.pullAnimation = pullAnimation;

                            // Reports the card's center point, the open group and its new list
                            // position.
                            card.view.getStateCallback().e(new Position(BubblesManager.center(card.layoutParams.leftMargin, card.width), BubblesManager.center(card.layoutParams.topMargin, card.height), BubblesManager.openGroupId, selectedIndex));
                        } else if (cards.size() != 1) {
                            new BubbleAlphaAnimator(host.controller, true).start();

                            // Each card before the moving one shifts to the slot of the position
                            // after it, one card width left; with four cards and the moving card
                            // at 2, cards 1 and 0 move to slots 2 and 1.
                            for (int i=cards.indexOf(card)-1; i>=0; i--) {
                                new BubbleMoveAnimator(host.controller, ((BubbleItem) cards.get(i)).layoutParams.leftMargin, BubblesManager.dpToPx(4) + card.width * (cards.size() - (i + 1 + 1)) - scrollLimit, 0, (BubbleItem) cards.get(i)).start();
                            }
                            card.handleTouch(event);
                            // The last card in the list then becomes the open one and is reported
                            // through its callback.
                            BubblesManager.draggedIndex = cards.size()-1;
                            card = (BubbleItem)cards.get(BubblesManager.draggedIndex);
                            card.view.getStateCallback().e(new Position(BubblesManager.center(card.layoutParams.leftMargin, card.width), BubblesManager.center(card.layoutParams.topMargin, card.height), BubblesManager.openGroupId, BubblesManager.draggedIndex));
                        } else {
                            // When the group's single card is moving, the group is torn down: its
                            // holder window is removed, both maps drop it and openGroupId returns
                            // to -1.
                            host.controller.needsLayout = true;

                            card.handleTouch(event);

                            host.controller.windowManager.removeView(((DragHandle)((ArrayList) BubblesManager.groupHolders.get(BubblesManager.openGroupId)).get(0)).layout);
                            BubblesManager.groupHolders.remove(BubblesManager.openGroupId);
                            BubblesManager.bubbleGroups.remove(BubblesManager.openGroupId);
                            BubblesManager.openGroupId = -1;
                            BubblesManager.draggedIndex = -1;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancelled plain touch only clears the highlight; it neither opens nor
                        // collapses.
                        if (selectedIndex != -1) {
                            host.controller.animateSelection((BubbleItem) cards.get(selectedIndex), false);
                        }
                    } else if (selectedIndex != -1 && selectedIndex != BubblesManager.draggedIndex) {
                        // A tap on a card other than the one in draggedIndex switches to it: the
                        // callback gets its center and draggedIndex moves to it. Tapping that same
                        // card, or empty space, falls through to the collapse branch below.
                        BubbleItem card = (BubbleItem) cards.get(selectedIndex);
                        host.controller.animateSelection(card, false);
                        card.view.getStateCallback().e(new Position(BubblesManager.center(card.layoutParams.leftMargin, card.width), BubblesManager.center(card.layoutParams.topMargin, card.height), BubblesManager.openGroupId, selectedIndex));
                        BubblesManager.draggedIndex = selectedIndex;
                    } else {
                        if (selectedIndex != -1) {
                            host.controller.animateSelection((BubbleItem) cards.get(selectedIndex), false);
                            // Java evaluates size() - 1 before remove runs, so the tapped card is
                            // appended last: with four cards and a tap on 1, the index is 3, the
                            // list shrinks to three, and the card lands at the end.
                            cards.add(cards.size()-1, cards.remove(selectedIndex));
                        }
                        host.controller.needsLayout = true;

                        new BubbleAlphaAnimator(host.controller, false).start();
                        int positionCount = 0;

                        for (BubbleItem card : (ArrayList<BubbleItem>) cards) {
                            // Bringing each card to front in list order leaves the last card on
                            // top.
                            card.view.container.bringToFront();

                            int index = cards.indexOf(card);

                            // Badge counts of all cards but the last are summed onto the last and
                            // zeroed; counts 2, 0 and 3 leave the last showing 5.
                            if (index != cards.size()-1) {
                                positionCount += card.view.getCount();
                                card.view.setBadgeCount(0);
                            } else {
                                card.view.setBadgeCount(card.view.getCount() + positionCount);
                            }
                            // Cards fan out from lastX 5 dp apart toward the screen edge the stack
                            // is on; on the left half xSpread is -1, so with three cards and 5 dp
                            // = 15 px the targets are lastX - 30, lastX - 15 and lastX.
                            int xSpread = 1;
                            if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                                xSpread = -1;
                                ((FrameLayout.LayoutParams) card.view.getBadgeView().getLayoutParams()).gravity = android.view.Gravity.END;
                            } else {
                                ((FrameLayout.LayoutParams) card.view.getBadgeView().getLayoutParams()).gravity = android.view.Gravity.START;
                            }
                            PausableAnimator moveAnimator =
                                    new BubbleMoveAnimator(
                                            host.controller, card.layoutParams.leftMargin,
                                            BubblesManager.lastX + BubblesManager.dpToPx(5) * (cards.size() - (index + 1)) * xSpread,
                                            0, card);
                            moveAnimator.start();
                            card.leftAnimator = moveAnimator;
                            // MoveIndexAnimation carries the list position so only card 0 calls
                            // arrangeBubbles when it finishes, using the needsLayout flag set
                            // above.
                            moveAnimator =
                                    new MoveIndexAnimation(this, card.layoutParams.topMargin, BubblesManager.lastY, 1, card, index);
                            moveAnimator.start();
                            card.topAnimator = moveAnimator;
                        }

                        // The host window takes the last card's state and snaps to that state's
                        // minX or maxX, on the side of lastX.
                        host.setState((BubbleItem)  cards.get(cards.size()-1));

                        if (BubblesManager.lastX < BubblesManager.screenWidth / 2){
                            host.layoutParams.x = host.state.minX;
                        } else {
                            host.layoutParams.x = host.state.maxX;
                        }
                        host.layoutParams.y = BubblesManager.lastY;
                        host.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        host.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                        host.controller.windowManager.updateViewLayout(host.layout, host.layoutParams);

                        // Later touches on the collapsed stack go to the state's gesture handler
                        // instead of this listener.
                        host.layout.setOnTouchListener(new CardHolderTouchListener(host));
                        host.state.view.getStateCallback().h(new Position(BubblesManager.lastX, BubblesManager.lastY, BubblesManager.openGroupId, -1));

                        host.state.isDragging = false;
                        BubblesManager.draggedIndex = -1;
                        BubblesManager.openGroupId = -1;
                    }
                    selectedIndex = -1;
                } catch (Exception e) {}

                return true;
            }
        }
        // Other action codes, including multi-touch pointer events, are returned unconsumed.
        return false;
    }
}
