/*
 * A BubbleMoveAnimator whose recycle calls arrangeBubbles on the manager, when needsLayout is set,
 * only for mode 0; any other mode does nothing on recycle.
 */
package app.bubble;

public class ServiceRestAnimator extends BubbleMoveAnimator {
    public final BubblesManager service;
    public final int mode;

    public ServiceRestAnimator(BubblesManager service, int start, int end, int axis, BubbleItem state, int mode) {
        super(service, start, end, axis, state);
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void recycle() {
        switch (mode) {
            case 0:
                if (service.needsLayout)
                    service.arrangeBubbles();
                break;
            default:
                break;
        }
    }
}
