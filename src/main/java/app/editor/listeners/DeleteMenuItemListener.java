/*
 * When the popup's delete item is chosen, deletes one history file, shows a centred "Deleted"
 * toast, and a second later posts a HistoryRefreshRunnable so HistoryActivity reloads its list.
 * The toast is kept in the static ImageFilters.toast, so any toast still held there is cancelled
 * before the new one is shown.
 */
package app.editor.listeners;

import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsalio.tools.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.filters.ImageFilters;

public final class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final File file;

    public final HistoryActivity activity;

    public DeleteMenuItemListener(File file, HistoryActivity activity) {
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {

        File file = this.file;
        HistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Every menu item is reported as handled because the method always returns true, but only
        // the delete item does anything.
        if (menuItem.getItemId() == R.id.item_delete) {
            // If the delete fails, no toast is shown and the list is not reloaded.
            if (file.delete()) {
                Toast previousToast = ImageFilters.toast;
                if (previousToast != null)
                    previousToast.cancel();
                Toast newToast = Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT);
                ImageFilters.toast = newToast;
                if (newToast!=null)
                    newToast.setGravity(Gravity.CENTER, 0, 0);
                Toast currentToast = ImageFilters.toast;
                if (currentToast!=null)
                    currentToast.show();
                // The reload runs on the activity's main looper after 1000 ms, so it happens on
                // the UI thread once the toast has appeared.
                new Handler(activity.getMainLooper()).postDelayed(new HistoryRefreshRunnable(activity), 1000);
            }
        }
        return true;
    }
}
