/*
 * Moves a card like BubbleMoveAnimator, but on recycle only the card at list position 0 calls
 * arrangeBubbles, and only while needsLayout is set, so a collapse that animates every card
 * arranges once.
 */
package app.bubble;

public class MoveIndexAnimation extends BubbleMoveAnimator {

    public final CardTouchListener owner;
    public final int index;

    public MoveIndexAnimation(CardTouchListener cardDragGestureHandler, int from, int to, int axis, BubbleItem bubbleItem, int cardIndex) {
        super(cardDragGestureHandler.host.controller, from, to, axis, bubbleItem);
        this.owner = cardDragGestureHandler;
        this.index = cardIndex;
    }

    @Override
    public void recycle() {
        if (index == 0 && owner.host.controller.needsLayout) {
            owner.host.controller.arrangeBubbles();
        }
    }
}
