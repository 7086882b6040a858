/*
 * Moves one card of a collapsing stack; its recycle() calls arrangeBubbles only for the card at
 * index 0 and only while needsLayout is set.
 */
package app.bubble;

public class DropAnimator extends BubbleMoveAnimator {
    public final int index;

    public final CardDragListener dragger;

    public DropAnimator(CardDragListener listener, int from, int to, int dir, BubbleItem card, int i) {
        super(listener.host.controller, from, to, dir, card);
        dragger = listener;
        index = i;
    }

    @Override
    public void recycle() {
        if (index == 0 && dragger.host.controller.needsLayout)
            dragger.host.controller.arrangeBubbles();
    }

}
