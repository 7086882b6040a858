// Stand-in for androidx.fragment.app.DialogFragment under its shrunk name: shows its view in a dialog at the bottom of the screen while added, and dismisses it.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class l_2 extends m_2 {
    /** Dismissed. */
    public boolean x0;
    /** Shown by its own caller. */
    public boolean y0;
    private Dialog dialog;

    void showDialog(LayoutInflater inflater) {
        x0 = false;
        // A plain Dialog here, unlike AndroidX, which builds it through onCreateDialog so
        // subclasses can override it.
        dialog = new Dialog(i());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = O(inflater, null, null);
        V = view;
        if (view != null) {
            dialog.setContentView(view);
            Y(view, null);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom and full width here, unlike AndroidX, which leaves the window at its theme's
            // default placement.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> u0(true, true));
        dialog.show();
    }

    void closeDialog() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }

    /** dismiss: closes the dialog and removes this fragment from its manager. */
    public void u0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (x0) {
            return;
        }
        x0 = true;
        if (J != null && J.activity instanceof androidx.appcompat.app.AppCompatActivity) {
            ((androidx.appcompat.app.AppCompatActivity) J.activity).getSupportFragmentManager().remove(this);
        } else {
            closeDialog();
        }
    }
}
