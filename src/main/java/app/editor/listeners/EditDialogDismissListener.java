/*
 * Closes the dialog whose button was clicked, then calls b on the EditActivity's w field. The
 * button index i is ignored, so every button behaves the same.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.ixsano.fulldp.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditDialogDismissListener implements DialogInterface.OnClickListener {

    public final EditActivity activity;

    public EditDialogDismissListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        dialogInterface.dismiss();
        this.activity.w.b();
    }
}
