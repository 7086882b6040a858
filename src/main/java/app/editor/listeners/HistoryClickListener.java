/*
 * Handles two clicks. Action 0 calls b on HistoryActivity's w field. Any other action makes an
 * EditFragment run its onCropRequested callback. Both targets are cast from Object at click time,
 * so the action passed at construction decides which type the target must be.
 */
package app.editor.listeners;

import android.view.View;

import com.ixsano.fulldp.activities.HistoryActivity;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.EditFragment;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public HistoryClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                HistoryActivity activity = (HistoryActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.w.b();
                break;
            } default: {
                EditFragment fragment = (EditFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // onCropRequested is invoked without a null check, so it must be set before this
                // view can be clicked.
                fragment.onCropRequested.invoke();
                break;
            }
        }
    }
}
