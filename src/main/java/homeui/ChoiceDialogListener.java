/*
 * Records the index of the clicked dialog item in slot 0 of an int array, which
 * ConfirmDialogListener reads when it is built with the same array.
 */
package homeui;

import android.content.DialogInterface;

import com.ixsalio.tools.ui.SendMessageActivity;

public class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int[] selection;

    /**
     * The activity argument is neither stored nor used.
     */
    public ChoiceDialogListener(SendMessageActivity sendMessageActivity, int[] selection) {
        this.selection = selection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
