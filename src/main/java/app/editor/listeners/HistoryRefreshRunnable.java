/*
 * When run, calls loadCopies on the held HistoryActivity. DeleteMenuItemListener posts it on the
 * main looper a second after a file is deleted, so the list is reloaded there.
 */
package app.editor.listeners;

import com.ixsano.fulldp.activities.HistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryRefreshRunnable implements Runnable {

    public final HistoryActivity activity;

    public HistoryRefreshRunnable(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadCopies();
    }
}
