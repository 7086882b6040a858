/*
 * A dock move started from a TouchDragListener. The listener's state supplies the manager for the
 * base animator and, when the move ends, the needsLayout flag and the group's dockAnimator.
 */
package app.bubble;

public class LeftDockAnimator extends BubbleMoveAnimator {
    public final TouchDragListener listener;

    public LeftDockAnimator(TouchDragListener listener, int start, int end, int mode, BubbleItem state) {
        super(listener.state.manager, start, end, mode, state);
        this.listener = listener;
    }

    /**
     * When docking ends, pending layout runs and the group's shift animation started at drag begin
     * is stopped.
     */
    @Override
    public void recycle() {
        if (listener.state.manager.needsLayout)
            listener.state.manager.arrangeBubbles();
        // When dockAnimator is null, the cancel is skipped.
        if (listener.state.dockAnimator != null)
            listener.state.dockAnimator.cancel();
    }
}
