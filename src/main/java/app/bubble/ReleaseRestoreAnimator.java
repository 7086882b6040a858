/*
 * A SlideOutAnimation for a released drag whose recycle calls animateSelection(null, true) on the
 * manager reached through the listener's state.
 */
package app.bubble;

public class ReleaseRestoreAnimator extends SlideOutAnimation {
    public final TouchDragListener listener;

    public ReleaseRestoreAnimator(TouchDragListener listener) {
        super(listener.state.manager);
        this.listener = listener;
    }

    @Override
    public void recycle() {
        listener.state.manager.animateSelection(null, true);
    }
}
