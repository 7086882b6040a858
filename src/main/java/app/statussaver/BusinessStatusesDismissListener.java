/*
 * showSafDialog attaches this to each access dialog. On dismiss it only checks that the fragment
 * reference is not null, throwing NullPointerException otherwise. It changes no state and reloads
 * nothing.
 */
package app.statussaver;

import android.content.DialogInterface;

import java.util.Objects;

public final class BusinessStatusesDismissListener implements DialogInterface.OnDismissListener {
    public final BusinessStatusesFragment fragment;

    public BusinessStatusesDismissListener(BusinessStatusesFragment businessStatusesFragment) {
        this.fragment = businessStatusesFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BusinessStatusesFragment businessStatusesFragment = this.fragment;
        Objects.requireNonNull(businessStatusesFragment);
    }
}
