/*
 * One shared, stateless instance. Whatever button index arrives, the handler only dismisses the
 * dialog that delivered the click and keeps nothing.
 */
package app.editor.fragments;

import android.content.DialogInterface;

/**
 * Closes a dialog: Cancel of the colour wheel (no colour is picked) and OK of ProfileActivity's
 * "Dp changed" dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
