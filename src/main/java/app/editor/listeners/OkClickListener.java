package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Closes the "Dp changed" dialog of ProfileActivity.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
