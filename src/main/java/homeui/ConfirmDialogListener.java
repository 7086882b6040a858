/*
 * On confirmation, sends the stored number and message through one of two activity methods, chosen
 * by the value left in selection[0], such as the index a ChoiceDialogListener writes there.
 */
package homeui;

import android.content.DialogInterface;

import com.ixsalio.tools.ui.SendMessageActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final SendMessageActivity activity;
    public final int[] selection;
    public final String number;
    public final String message;

    public ConfirmDialogListener(
            SendMessageActivity activity,
            int[] selection,
            String number,
            String message
    ) {
        this.activity = activity;
        this.selection = selection;
        this.number = number;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 takes the first path; any other value, for example 1 or 2, uses
        // sendWithOtherChoice. The array must have at least one element, or this read throws.
        if (selection[0] == 0) {
            activity.sendWithFirstChoice(
                    number,
                    message
            );
        } else {
            activity.sendWithOtherChoice(
                    number,
                    message
            );
        }
    }
}
