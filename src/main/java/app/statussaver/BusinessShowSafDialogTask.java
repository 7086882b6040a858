/*
 * checkSafPermission posts this when no usable stored grant exists. The access dialog is then
 * built on the main thread even when the check ran on the loader thread.
 */
package app.statussaver;

public final class BusinessShowSafDialogTask implements Runnable {
    public final BusinessStatusesFragment fragment;

    public BusinessShowSafDialogTask(BusinessStatusesFragment businessStatusesFragment) {
        this.fragment = businessStatusesFragment;
    }

    @Override
    public final void run() {
        BusinessStatusesFragment businessStatusesFragment = this.fragment;
        // False selects the general access help text, not the wrong-folder message.
        businessStatusesFragment.showSafDialog(false);
    }
}
