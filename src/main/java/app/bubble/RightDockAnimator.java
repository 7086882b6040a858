/*
 * Ends the same way as LeftDockAnimator: when the move finishes, deferred bubble layout runs if
 * needsLayout is set, and the dockAnimator in the listener's state is cancelled if it is present.
 */
package app.bubble;

public class RightDockAnimator extends BubbleMoveAnimator {
    public final TouchDragListener listener;

    public RightDockAnimator(TouchDragListener listener, int start, int end, int d, BubbleItem state) {
        super(listener.state.manager, start, end, d, state);
        this.listener = listener;
    }

    @Override
    public void recycle() {
        if (listener.state.manager.needsLayout)
            listener.state.manager.arrangeBubbles();
        if (listener.state.dockAnimator != null)
            listener.state.dockAnimator.cancel();
    }
}
