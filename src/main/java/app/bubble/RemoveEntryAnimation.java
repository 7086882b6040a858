/*
 * Slide-out whose recycle cancels the owner state's animations and removes its container from the
 * bubble layer, then calls arrangeBubbles only when bubbleGroups has no key for the state's index
 * and needsLayout is set.
 */
package app.bubble;

import android.widget.FrameLayout;

public class RemoveEntryAnimation extends SlideOutAnimation {

    public final TouchDragListener owner;

    public RemoveEntryAnimation(TouchDragListener dismissGestureHandler, BubbleItem bubbleItem) {
        super(dismissGestureHandler.state.manager, bubbleItem);
        this.owner = dismissGestureHandler;
    }

    @Override
    public void recycle() {
        owner.state.manager.cancelAnimations(owner.state);
        owner.state.manager.bubbleLayer.removeView((FrameLayout) owner.state.view.container);
        if (!BubblesManager.bubbleGroups.containsKey(owner.state.index) && owner.state.manager.needsLayout) {
            owner.state.manager.arrangeBubbles();
        }
    }
}
