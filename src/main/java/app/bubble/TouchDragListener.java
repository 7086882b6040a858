/*
 * Drives one bubble through a touch gesture: down records the start point and margins, moves past
 * a 10dp slop drag the bubble within its bounds while a head window follows, and coming within
 * 100dp of the head snaps the bubble onto it. On release a snapped bubble, or its whole group, is
 * taken off screen and out of the shared group tables; otherwise the bubble docks to the left or
 * right edge from its side and recent motion. The isDragging and isMoving flags on the BubbleItem
 * carry state between events, and many steps read or replace static state on BubblesManager. Move
 * and release use the fields set at down, so down must come first.
 */
package app.bubble;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class TouchDragListener {
    public final BubbleItem state;
    /**
     * Screen coordinates of the down event and the margins at that moment; each move position is
     * the down margin plus the raw finger offset from these.
     */
    public float downRawX;
    public float downRawY;
    public int downLeftMargin;
    public int downTopMargin;
    /**
     * Five-slot buffers of recent margins; moves write slot max((idCounter-1)%5, 0) and release
     * reads slot max(idCounter-5, 0)%5, e.g. idCounter 7 reads slot 2 and idCounter 3 reads slot
     * 0, giving an older position to measure a fling against.
     */
    public int[] xSamples = new int[5];
    public int[] ySamples = new int[5];

    public TouchDragListener(BubbleItem bubbleState) {
        this.state = bubbleState;
    }

    /**
     * Returns true on every path that returns, so the event is consumed; exceptions thrown outside
     * the two try blocks, such as in the down branch, still leave this method.
     */
    public boolean onTouch(final MotionEvent event) {
        // While a group is open, touches on bubbles of any other group are swallowed before the
        // detector or any state sees them.
        if (BubblesManager.openGroupId != -1 && state.index != BubblesManager.openGroupId)
            return true;
        // The detector receives every accepted event, including ones the switch later ignores.
        state.touchDetector.onTouch(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared for the whole gesture and set back to true on release only when no group
                // is open; the service animators check it before calling arrangeBubbles.
                state.manager.needsLayout = false;
                downLeftMargin = state.layoutParams.leftMargin;
                downTopMargin = state.layoutParams.topMargin;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                BubblesManager.center(state.layoutParams.leftMargin, state.width);
                BubblesManager.center(state.layoutParams.topMargin, state.height);
                state.manager.indexOfBubble(state.index, state);
                // the view must have a helper
                Objects.requireNonNull(state.view.getStateCallback());

                // With a group open the down only records position, with no selection or sample
                // priming.
                if (BubblesManager.openGroupId == -1) {
                    state.manager.showBubbles();

                    // The raw offset is zero on the down event itself, so all five slots hold the
                    // down margins and a release before five samples compares against the start
                    // point.
                    Arrays.fill(xSamples, (downLeftMargin + (int) (event.getRawX() - downRawX)));
                    Arrays.fill(ySamples, (downTopMargin + (int) (event.getRawY() - downRawY)));

                    // A non-negative index marks a grouped bubble: the anchor is 1 when its centre
                    // is at or right of mid-screen, e.g. centre 600 on a 1080 screen, else -1, and
                    // every member of the group has its animations cancelled and selection shown.
                    if (state.index >= 0) {
                        state.anchor = BubblesManager.center(state.layoutParams.leftMargin, state.width) >= BubblesManager.screenWidth / 2 ? 1 : -1;
                        for (BubbleItem bubbleItem : BubblesManager.bubbleGroups.get(state.index)) {
                            state.manager.cancelAnimations(bubbleItem);
                            state.manager.animateSelection(bubbleItem, true);
                        }
                    } else {
                        state.manager.cancelAnimations(state);
                        state.manager.animateSelection(state, true);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // E.g. down margin 100, downRawX 300 and rawX 350 give finalX 150; this is
                // unclamped until the bounds checks below.
                final int finalX = downLeftMargin + (int) (event.getRawX() - downRawX);
                final int finalY = downTopMargin + (int) (event.getRawY() - downRawY);
                // Either axis beyond dpToPx(10) starts a drag; once isDragging is set, later moves
                // skip the threshold so small motions still follow the finger.
                if (Math.abs(event.getRawX() - downRawX) > BubblesManager.dpToPx(10) || Math.abs(event.getRawY() - downRawY) > BubblesManager.dpToPx(10) || state.isDragging) {
                    // Runs once per drag: callback f gets the current margins, the group index and
                    // the bubble's position within its group.
                    if (!state.isDragging) {
                        state.isDragging = true;
                        state.view.getStateCallback().f(new Position(state.layoutParams.leftMargin, state.layoutParams.topMargin, state.index, state.manager.indexOfBubble(state.index, state)));
                        // The ShiftAnimator is only set up for a grouped bubble when draggedIndex
                        // is -1, with margin arrays two entries per group member.
                        if (BubblesManager.draggedIndex == -1 && state.index >= 0) {
                            state.xMargins = new int[BubblesManager.bubbleGroups.get(state.index).size() * 2];
                            state.yMargins = new int[BubblesManager.bubbleGroups.get(state.index).size() * 2];
                            state.manager.cancelAll(state.dockAnimator);
                            ShiftAnimator sAnim = new ShiftAnimator(state.manager, state, state.xMargins, state.yMargins);
                            sAnim.start();
                            state.dockAnimator = sAnim;
                        }
                        // Shared animations are kept in statics so later moves and the release can
                        // cancel them by reference; any pending pullAnimation from the last
                        // release is stopped first.
                        state.manager.cancelAll(BubblesManager.pullAnimation);
                        BubbleMoveAnimator shrinkAnim = new BubbleMoveAnimator(state.manager, 0, state);
                        shrinkAnim.start();
                        BubblesManager.shrinkAnimation = shrinkAnim;
                        BubbleMoveAnimator expAnim = new BubbleMoveAnimator(state.manager, 1, state);
                        expAnim.start();
                        BubblesManager.expandAnimation = expAnim;
                    }
                    int maxX;
                    int minX;
                    if (BubblesManager.draggedIndex == -1) {
                        // Java's % keeps the sign, so idCounter 0 gives -1, which max clamps to
                        // slot 0.
                        xSamples[Math.max((BubblesManager.idCounter - 1) % 5, 0)] = finalX;
                        ySamples[Math.max((BubblesManager.idCounter - 1) % 5, 0)] = finalY;
                    }
                    BubblesManager.nextId();
                    // Leaves the snap: a snapped bubble whose finger goes 120dp or more from the
                    // head centre on either axis is unsnapped, animated back toward its down
                    // margins from the current margins, and this move ends here without
                    // positioning.
                    if (state.isMoving && (Math.abs(event.getRawY() - BubblesManager.center(state.manager.headParams.y, BubblesManager.headHeight)) >= BubblesManager.dpToPx(120) || Math.abs(event.getRawX() - BubblesManager.center(state.manager.headParams.x, BubblesManager.headWidth)) >= BubblesManager.dpToPx(120))) {
                        state.isMoving = false;
                        state.manager.animateSelection(null, true);
                        state.manager.cancelAll(state.bounceAnimator, state.slideAnimator);
                        state.collapseAnimator = new BubbleMoveAnimator(state.manager, state.layoutParams.leftMargin, downLeftMargin, downRawX, event, 0, state);
                        state.collapseAnimator.start();
                        state.expandAnimator = new BubbleMoveAnimator(state.manager, state.layoutParams.topMargin, downTopMargin, downRawY, event, 1, state);
                        state.expandAnimator.start();
                        BubblesManager.snapAnimation = new SimpleMoveAnimator(state.manager, 0, state);
                        BubblesManager.snapAnimation.start();
                        BubblesManager.dragAnimation = new SimpleMoveAnimator(state.manager, 1, state);
                        BubblesManager.dragAnimation.start();
                        break;
                    }
                    // While the collapse or slide animators report unfinished, moves are dropped,
                    // so the bubble does not follow the finger until they finish.
                    if (!state.manager.allFinished(state.collapseAnimator, state.slideAnimator))
                        break;
                    try {
                        // With no animation running the head window follows the bubble at a tenth
                        // of its offset, e.g. screen 1080, head 200, leftMargin 700 and width 100
                        // give x = 440 + 210/10 = 461; y uses the same base as PositionEvaluator.
                        if (state.manager.allFinished(BubblesManager.shrinkAnimation, BubblesManager.expandAnimation, BubblesManager.pullAnimation, state.bounceAnimator, state.slideAnimator, BubblesManager.snapAnimation, BubblesManager.dragAnimation)) {
                            state.manager.headParams.x = (BubblesManager.screenWidth / 2 - BubblesManager.headWidth / 2) + ((state.layoutParams.leftMargin + state.width / 2 - BubblesManager.screenWidth / 2) / 10);
                            state.manager.headParams.y = (BubblesManager.realScreenHeight - (int) Math.min(BubblesManager.dpToPx(175), (float) BubblesManager.realScreenHeight * 0.4f)) + (state.layoutParams.topMargin / 10);
                            state.manager.windowManager.updateViewLayout(state.manager.head.container, state.manager.headParams);
                        }
                        state.layoutParams.leftMargin = finalX;
                        state.layoutParams.topMargin = finalY;
                        // Clamps x to minX..maxX and y to statusBarHeight..maxY, reusing minX and
                        // maxX as temporaries; with else-if only the lower bound applies when a
                        // lower bound exceeds its upper.
                        if (state.layoutParams.leftMargin < (minX = state.minX))
                            state.layoutParams.leftMargin = minX;
                        else if (state.layoutParams.leftMargin > (maxX = state.maxX))
                            state.layoutParams.leftMargin = maxX;

                        if (state.layoutParams.topMargin < (minX = BubblesManager.statusBarHeight))
                            state.layoutParams.topMargin = minX;
                        else if (state.layoutParams.topMargin > (maxX = state.maxY))
                            state.layoutParams.topMargin = maxX;
                        state.manager.bubbleLayer.updateViewLayout(state.view.container, state.layoutParams);
                        // The snap zone needs both centre distances strictly under dpToPx(100);
                        // isMoving makes the vibration and bounce run once per entry rather than
                        // on every move.
                        if (Math.abs(BubblesManager.center(state.layoutParams.topMargin, state.height) - BubblesManager.center(state.manager.headParams.y, BubblesManager.headHeight)) < BubblesManager.dpToPx(100))
                            if (Math.abs(BubblesManager.center(state.layoutParams.leftMargin, state.width) - BubblesManager.center(state.manager.headParams.x, BubblesManager.headWidth)) < BubblesManager.dpToPx(100)) {
                                if (!state.isMoving) {
                                    state.isMoving = true;
                                    ((Vibrator) state.manager.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                                    state.manager.animateSelection(null, false);
                                    state.manager.cancelAll(BubblesManager.shrinkAnimation, BubblesManager.expandAnimation, BubblesManager.snapAnimation, BubblesManager.dragAnimation);
                                    // Targets put the bubble centred on the head, shifted 3dp left
                                    // and 2dp up, then down by statusBarHeight for the y margin.
                                    state.bounceAnimator = new BubbleMoveAnimator(state.manager, state.layoutParams.leftMargin, BubblesManager.center(state.manager.headParams.x, BubblesManager.headWidth) - state.width / 2 - BubblesManager.dpToPx(3), 0, state);
                                    state.bounceAnimator.start();
                                    state.slideAnimator = new BubbleMoveAnimator(state.manager, state.layoutParams.topMargin, BubblesManager.center(state.manager.headParams.y, BubblesManager.headHeight) - state.height / 2 - BubblesManager.dpToPx(2) + BubblesManager.statusBarHeight, 1, state);
                                    state.slideAnimator.start();
                                }
                            }
                    } catch (Exception ignored) {
                        // failures while moving the bubble are ignored
                    }
                } else {
                    // Under the slop nothing moves and no sample is recorded.
                    break;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled exactly like lifting the finger.
            case MotionEvent.ACTION_UP:
                try {
                    if (BubblesManager.openGroupId == -1)
                        state.manager.needsLayout = true;
                    // Release while snapped removes the bubble: every animation tied to it is
                    // cancelled and ReleaseRestoreAnimator is stored in pullAnimation so its
                    // recycle clears the selection.
                    if (state.isMoving) {
                        state.manager.cancelAll(BubblesManager.shrinkAnimation, BubblesManager.expandAnimation, BubblesManager.snapAnimation, BubblesManager.dragAnimation, state.bounceAnimator, state.slideAnimator, state.fadeAnimator, state.dockAnimator);
                        BubblesManager.pullAnimation = new ReleaseRestoreAnimator(this);
                        BubblesManager.pullAnimation.start();
                        // A grouped bubble with no open group removes the group's first holder
                        // window and both table entries; aux keeps the member list so each
                        // RemoveCardAnimation still has it after the entry is dropped.
                        if (state.index >= 0 && BubblesManager.openGroupId == -1) {
                            state.manager.windowManager.removeView(BubblesManager.groupHolders.get(state.index).get(0).layout);
                            Log.i("ag", "m9943a: remove view if"+BubblesManager.groupHolders.get(state.index).get(0).layout);
                            BubblesManager.groupHolders.remove(state.index);
                            ArrayList<BubbleItem> aux = BubblesManager.bubbleGroups.get(state.index);
                            for (BubbleItem bubbleItem : BubblesManager.bubbleGroups.get(state.index)) {
                                bubbleItem.view.getStateCallback().g(new Position(-1, -1, state.index, state.manager.indexOfBubble(state.index, bubbleItem)));
                                new RemoveCardAnimation(this, bubbleItem, bubbleItem, aux).start();
                            }
                            BubblesManager.bubbleGroups.remove(state.index);
                        } else if (state.index < 0 && BubblesManager.openGroupId == -1) {
                            state.manager.windowManager.removeView(BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layout);
                            Log.i("ag", "m9943a: remove view else"+BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layout);
                            state.view.getStateCallback().g(new Position(-1, -1, state.index, state.manager.indexOfBubble(state.index, state)));
                            if (BubblesManager.bubbleGroups.get(state.index).size() != 1){
                                // indexOfBubble is read before the item is removed on the next
                                // line, so it still finds this bubble's holder position.
                                BubblesManager.groupHolders.get(state.index).remove(state.manager.indexOfBubble(state.index, state));
                                BubblesManager.bubbleGroups.get(state.index).remove(state);
                            }else {
                                BubblesManager.groupHolders.remove((Integer)state.index);
                                BubblesManager.bubbleGroups.remove((Integer)state.index);
                            }
                            new RemoveCardAndCheckAnimation(this, state).start();
                        } else {
                            state.view.getStateCallback().g(new Position(-1, -1, state.index, state.manager.indexOfBubble(state.index, state)));
                            BubblesManager.bubbleGroups.get(state.index).remove(state);
                            new RemoveEntryAnimation(this, state).start();
                        }
                        Log.i("ag", "m9943a: remove value = "+state.index);
                    } else {
                        // Not snapped: the selection state is turned off for the whole group or
                        // just this bubble.
                        if (state.index >= 0 && BubblesManager.openGroupId == -1) {
                            for (BubbleItem bubbleItem : BubblesManager.bubbleGroups.get(state.index))
                                state.manager.animateSelection(bubbleItem, false);
                        } else {
                            state.manager.animateSelection(state, false);
                        }
                        if (state.isDragging) {
                            state.manager.cancelAll(state.collapseAnimator, state.expandAnimator, BubblesManager.shrinkAnimation, BubblesManager.expandAnimation, BubblesManager.snapAnimation, BubblesManager.dragAnimation);
                            // Vertical fling: if the unclamped release y differs from the older
                            // sample by more than dpToPx(30), a BubbleSlideAnimator gets that
                            // sample; otherwise the holder window's y takes topMargin directly.
                            if (Math.abs(downTopMargin + (int) (event.getRawY() - downRawY) - ySamples[Math.max(BubblesManager.idCounter - 5, 0) % 5]) > BubblesManager.dpToPx(30)) {
                                state.fadeAnimator = new BubbleSlideAnimator(state.manager, ySamples[Math.max(BubblesManager.idCounter - 5, 0) % 5], state);
                                state.fadeAnimator.start();
                            } else if (state.index >= 0)
                                BubblesManager.groupHolders.get(state.index).get(0).layoutParams.y = state.layoutParams.topMargin;
                            else
                                BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layoutParams.y = state.layoutParams.topMargin;
                            // Docks left when the centre is left of mid-screen and the motion
                            // since the older sample, passed through dpToPx, is under dpToPx(100),
                            // or when right of mid-screen and it is below -dpToPx(100); any other
                            // case, including a centre exactly at mid-screen, docks right.
                            if (BubblesManager.center(state.layoutParams.leftMargin, state.width) < BubblesManager.screenWidth / 2 && BubblesManager.dpToPx(downLeftMargin + (int) (event.getRawX() - downRawX) - xSamples[Math.max(BubblesManager.idCounter - 5, 0) % 5]) < BubblesManager.dpToPx(100) || (BubblesManager.center(state.layoutParams.leftMargin, state.width) > BubblesManager.screenWidth / 2 && BubblesManager.dpToPx(downLeftMargin + (int) (event.getRawX() - downRawX) - xSamples[Math.max(BubblesManager.idCounter - 5, 0) % 5]) < -BubblesManager.dpToPx(100))) {
                                state.anchor = -1;
                                if (state.index >= 0) {
                                    // Only the group's first holder window moves; badges on every
                                    // member are set to END.
                                    BubblesManager.groupHolders.get(state.index).get(0).layoutParams.x = state.minX;
                                    state.manager.windowManager.updateViewLayout(BubblesManager.groupHolders.get(state.index).get(0).layout, BubblesManager.groupHolders.get(state.index).get(0).layoutParams);
                                    for (final BubbleItem bubbleItem : BubblesManager.bubbleGroups.get(state.index))
                                        ((FrameLayout.LayoutParams) bubbleItem.view.getBadgeView().getLayoutParams()).gravity = android.view.Gravity.END;
                                } else {
                                    BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layoutParams.x = state.minX;
                                    state.manager.windowManager.updateViewLayout(BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layout, BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layoutParams);
                                    ((FrameLayout.LayoutParams) state.view.getBadgeView().getLayoutParams()).gravity = android.view.Gravity.END;
                                }
                                // Animates from the unclamped release x to minX.
                                state.resizeAnimator = new LeftDockAnimator(this, downLeftMargin + (int) (event.getRawX() - downRawX), state.minX, 0, state);
                                state.resizeAnimator.start();
                            } else {
                                state.anchor = 1;
                                if (state.index >= 0) {
                                    BubblesManager.groupHolders.get(state.index).get(0).layoutParams.x = state.maxX;
                                    state.manager.windowManager.updateViewLayout(BubblesManager.groupHolders.get(state.index).get(0).layout,BubblesManager.groupHolders.get(state.index).get(0).layoutParams);
                                    for (final BubbleItem bubbleItem : BubblesManager.bubbleGroups.get(state.index))
                                        ((FrameLayout.LayoutParams) bubbleItem.view.getBadgeView().getLayoutParams()).gravity = android.view.Gravity.START;
                                } else {
                                    BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layoutParams.x = state.maxX;
                                    state.manager.windowManager.updateViewLayout(BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layout, BubblesManager.groupHolders.get(state.index).get(state.manager.indexOfBubble(state.index, state)).layoutParams);
                                    ((FrameLayout.LayoutParams) state.view.getBadgeView().getLayoutParams()).gravity = android.view.Gravity.START;
                                }
                                // Mirrors the left case, ending at maxX with START badges.
                                state.resizeAnimator = new RightDockAnimator(this, downLeftMargin + (int) (event.getRawX() - downRawX), state.maxX, 0, state);
                                state.resizeAnimator.start();
                            }
                            state.manager.cancelAll();
                            // Stored in pullAnimation so the next drag's cancelAll at drag start
                            // can stop it.
                            BubblesManager.pullAnimation = new SlideOutAnimation(state.manager);
                            BubblesManager.pullAnimation.start();
                        } else if (state.index < 0 && state.manager.needsLayout)
                            state.manager.arrangeBubbles();
                    }
                    // Cleared so the next gesture must pass the slop again before it drags.
                    state.isDragging = false;
                } catch (Exception ignored) {
                    // failures while releasing the bubble are ignored
                }
        }
        return true;
    }
}
