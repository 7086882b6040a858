package app.bubble;

public class ServiceEndAnimator extends BubbleMoveAnimator {
    public final BubblesManager service;
    public final int mode;

    public ServiceEndAnimator(BubblesManager service, int start, int end, int mode, BubbleItem state, int direction) {
        super(service, start, end, mode, state);
        this.mode = direction;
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
