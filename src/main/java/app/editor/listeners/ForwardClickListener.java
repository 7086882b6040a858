/*
 * Action 0 starts saving the edited photo: a SavePhotoBlock bound to the EditActivity is launched
 * on a scope built from TaskDispatchers.background. Any other action forwards the click to the
 * clickListener held by an ImportDialogFragment, and does nothing when none is set. The target
 * type must match the action, because it is cast when clicked.
 */
package app.editor.listeners;

import android.view.View;

import com.ixsano.fulldp.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;
import tasks.ResultFactory;
import tasks.Scopes;
import tasks.TaskDispatchers;
import ui.dialog.ImportDialogFragment;

public final class ForwardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ForwardClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                EditActivity activity = (EditActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Hands SavePhotoBlock to a scope built on TaskDispatchers.background, so the
                // click itself returns without running the block.
                ResultFactory.launch(Scopes.create(TaskDispatchers.background), null, 0, new SavePhotoBlock(activity, null), 3, null);
                break;
            } default: {
                ImportDialogFragment fragment = (ImportDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View.OnClickListener clickListener = fragment.clickListener;
                // The fragment's listener gets the same view that was clicked, so it sees exactly
                // what the user pressed.
                if (clickListener != null)
                    clickListener.onClick(v);
                break;
            }
        }
    }
}
