/*
 * Runs on the single-thread executor started in onCreateView. Every branch ends by posting either
 * the grid task or the access dialog task to the main looper, so nothing here touches views
 * directly.
 */
package app.statussaver;

import android.os.Build;

public final class BusinessStatusLoadTask implements Runnable {
    public final BusinessStatusesFragment fragment;

    public BusinessStatusLoadTask(BusinessStatusesFragment businessStatusesFragment) {
        this.fragment = businessStatusesFragment;
    }

    @Override
    public final void run() {
        // API 30 and up read statuses through the stored document-tree grant; older versions list
        // the folder directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fragment.checkSafPermission();
        } else {
            fragment.loadStatusFiles();
        }
    }
}
