/*
 * Slide-out whose recycle cancels the given removed card's animations and takes its container out
 * of the bubble layer. arrangeBubbles runs only when that card sits at position 0 of the supplied
 * list and needsLayout is set; a card no longer in the list gives indexOf -1 and skips it.
 */
package app.bubble;

import android.widget.FrameLayout;

import java.util.ArrayList;

public class RemoveCardAnimation extends SlideOutAnimation {

    public final BubbleItem card;
    public final ArrayList cards;
    public final TouchDragListener owner;

    public RemoveCardAnimation(TouchDragListener dismissGestureHandler, BubbleItem bubbleItem, BubbleItem removedCard, ArrayList cardList) {
        super(dismissGestureHandler.state.manager, bubbleItem);
        this.owner = dismissGestureHandler;
        this.card = removedCard;
        this.cards = cardList;
    }

    @Override
    public void recycle() {
        owner.state.manager.cancelAnimations(card);
        owner.state.manager.bubbleLayer.removeView((FrameLayout) card.view.container);
        if (cards.indexOf(card) == 0 && owner.state.manager.needsLayout) {
            owner.state.manager.arrangeBubbles();
        }
    }
}
