/*
 * Routes a click to one of three targets, chosen by the action code fixed at construction. The
 * stored target is cast on each click. Action 0 then calls b on AboutActivity's w field. Action 1
 * passes the clicked view and holder.e() to the holder's PositionClickListener. Any other action
 * finishes the BusinessStatusesFragment's host activity and closes its dialog.
 */
package app.editor.listeners;

import android.view.View;

import com.ixsano.fulldp.activities.AboutActivity;

import kotlin.jvm.internal.Intrinsics;
import app.history.HistoryViewHolder;
import app.history.PositionClickListener;
import app.statussaver.BusinessStatusesFragment;

/**
 * One click handler shared by three screens: action 0 expects an AboutActivity target, 1 a
 * HistoryViewHolder, and any other value a BusinessStatusesFragment. A target of the wrong type throws
 * ClassCastException on click.
 */
public final class CompositeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CompositeClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AboutActivity activity = (AboutActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.w.b();
                break;
            } case 1: {
                HistoryViewHolder holder = (HistoryViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                PositionClickListener listener = holder.clickListener;
                // With no listener attached, the click on a history item is ignored.
                if (listener != null) {
                    Intrinsics.checkNotNullExpressionValue(v, "it");
                    listener.onItemClick(v, holder.e());
                }
                break;
            } default: {
                BusinessStatusesFragment fragment = (BusinessStatusesFragment) target;

                // The two clean-up steps are independent: the host is finished only when i()
                // returns non-null, and the dialog is dismissed only when it exists and is still
                // showing.
                if (fragment.i() != null) {
                    fragment.i().finish();
                }

                if (fragment.dialog != null && fragment.dialog.isShowing()) {
                    fragment.dialog.dismiss();
                }
                break;
            }
        }
    }
}
