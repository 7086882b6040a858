/*
 * Background job that onCreateView hands to an executor. From Android 11 it goes through the
 * stored SAF grant; earlier versions read the WhatsApp status folder directly.
 */
package app.statussaver;

import android.os.Build;

public final class StatusLoadTask implements Runnable {
    public final StatusesFragment fragment;

    public StatusLoadTask(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StatusesFragment statusesFragment = this.fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            statusesFragment.checkSafPermission();
        } else {
            statusesFragment.loadLegacyStatuses();
        }
    }
}
