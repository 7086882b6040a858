/*
 * A BubbleMoveAnimator whose recycle calls arrangeBubbles on the manager when needsLayout is set;
 * every mode value takes that path, since case 0 and default share one branch.
 */
package app.bubble;

public class ServiceEndAnimator extends BubbleMoveAnimator {
    public final BubblesManager service;
    public final int mode;

    public ServiceEndAnimator(BubblesManager service, int start, int end, int axis, BubbleItem state, int mode) {
        super(service, start, end, axis, state);
        this.mode = mode;
        this.service = service;
    }

    @Override
    public void recycle() {
        switch (mode) {
            case 0:
            default:
                if (service.needsLayout)
                    service.arrangeBubbles();
                break;
        }
    }
}
