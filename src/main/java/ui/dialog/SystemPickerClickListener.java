package ui.dialog;

import android.view.View;

/**
 * The gallery button of the import sheet: forwards the click to the sheet's own listener, like the
 * camera button does.
 */
public final class SystemPickerClickListener implements View.OnClickListener {
    public final ImportDialogFragment fragment;

    public SystemPickerClickListener(ImportDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View.OnClickListener clickListener = fragment.clickListener;
        if (clickListener != null)
            clickListener.onClick(v);
    }
}
