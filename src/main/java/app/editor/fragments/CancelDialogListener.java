package app.editor.fragments;

import android.content.DialogInterface;

/**
 * Cancel of the colour-wheel dialog: closes it without picking a colour.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
