/*
 * Opens the fragment's SAF access dialog with its normal text; checkSafPermission posts it to the
 * main looper.
 */
package app.statussaver;

public final class ShowSafDialogTask implements Runnable {
    public final StatusesFragment fragment;

    public ShowSafDialogTask(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusesFragment statusesFragment = this.fragment;
        statusesFragment.showSafDialog(false);
    }
}
