package app.statussaver;

public final class BaseShowSafDialogTask implements Runnable {
    public final StatusPhotosFragment fragment;

    public BaseShowSafDialogTask(StatusPhotosFragment statusPhotosFragment) {
        this.fragment = statusPhotosFragment;
    }

    @Override
    public final void run() {
        StatusPhotosFragment statusPhotosFragment = this.fragment;
        int i = StatusPhotosFragment.NONE;
        // False selects the general access help text, not the wrong-folder message.
        statusPhotosFragment.showSafDialog(false);
    }
}
