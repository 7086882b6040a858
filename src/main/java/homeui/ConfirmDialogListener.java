package homeui;

import android.content.DialogInterface;

import com.ixsalio.tools.ui.SendMessageActivity;

/**
 * On confirm, sends with the first choice when index 0 is selected, and with the other choice for
 * any other index.
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final SendMessageActivity activity;
    public final int[] selection;
    public final String firstArg;
    public final String secondArg;

    public ConfirmDialogListener(
            SendMessageActivity activity,
            int[] selection,
            String firstArg,
            String secondArg
    ) {
        this.activity = activity;
        this.selection = selection;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // If nothing was written into the shared array, its initial value decides which send path
        // runs.
        if (selection[0] == 0) {
            activity.sendWithFirstChoice(
                    firstArg,
                    secondArg
            );
        } else {
            activity.sendWithOtherChoice(
                    firstArg,
                    secondArg
            );
        }
    }
}
