/*
 * Five actions share this click listener, and each casts the Object target to its own type. Action
 * 0 asks EditActivity to show options for the clicked view's id. Action 1 calls b on
 * SavedActivity's w field. Action 2 reports the colour parsed from #E91E63 to a ColorFragment's
 * callback, if one is set. Action 3 finishes the StatusesFragment's host activity and closes its
 * safDialog. Any other value finishes a SendMessageActivity.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;
import com.ixsalio.tools.ui.SendMessageActivity;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.ColorFragment;
import app.editor.fragments.ColorListener;
import app.statussaver.StatusesFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target must match the type that the action expects, or onClick throws
     * ClassCastException.
     */
    public MultiActionClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                EditActivity activity = (EditActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.showOptions(v.getId());
                break;
            } case 1: {
                SavedActivity activity = (SavedActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.w.b();
                break;
            } case 2: {
                ColorFragment fragment = (ColorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                ColorListener colorListener = fragment.callback;
                if (colorListener != null)
                    colorListener.onColorSelected(Color.parseColor("#E91E63"));
                break;
            } case 3: {
                StatusesFragment fragment = (StatusesFragment) target;
                // Both steps are guarded on their own: finish runs only when i() is non-null, and
                // dismiss runs only when the dialog exists and is showing.
                if (fragment.i() != null) {
                    fragment.i().finish();
                }
                if (fragment.safDialog != null && fragment.safDialog.isShowing()) {
                    fragment.safDialog.dismiss();
                }
                break;
            } default: {
                SendMessageActivity activity = (SendMessageActivity) target;

                activity.finish();
                break;
            }
        }
    }
}
