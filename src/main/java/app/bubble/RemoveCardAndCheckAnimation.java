/*
 * Slide-out whose recycle cancels the animations of the gesture handler's own state, removes that
 * state's view container from the bubble layer, and calls arrangeBubbles when needsLayout is set.
 * It acts on owner.state, not on the item passed to the superclass.
 */
package app.bubble;

import android.widget.FrameLayout;

public class RemoveCardAndCheckAnimation extends SlideOutAnimation {

    public final TouchDragListener owner;

    public RemoveCardAndCheckAnimation(TouchDragListener dismissGestureHandler, BubbleItem bubbleItem) {
        super(dismissGestureHandler.state.manager, bubbleItem);
        this.owner = dismissGestureHandler;
    }

    @Override
    public void recycle() {
        owner.state.manager.cancelAnimations(owner.state);
        owner.state.manager.bubbleLayer.removeView((FrameLayout) owner.state.view.container);
        if (owner.state.manager.needsLayout) {
            owner.state.manager.arrangeBubbles();
        }
    }
}
