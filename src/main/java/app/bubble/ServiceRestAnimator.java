package app.bubble;

public class ServiceRestAnimator extends BubbleMoveAnimator {
    public final BubblesManager service;
    public final int mode;

    public ServiceRestAnimator(BubblesManager service, int start, int end, int mode,BubbleItem state, int direction) {
        super(service, start, end, mode, state);
        this.service = service;
        this.mode = direction;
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
