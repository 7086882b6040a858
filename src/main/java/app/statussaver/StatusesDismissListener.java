/*
 * Dismiss listener that showSafDialog attaches to the SAF dialog; on dismiss it only checks that
 * the held fragment reference is non-null.
 */
package app.statussaver;

import android.content.DialogInterface;

import java.util.Objects;

public final class StatusesDismissListener implements DialogInterface.OnDismissListener {
    public final StatusesFragment fragment;

    public StatusesDismissListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        StatusesFragment statusesFragment = this.fragment;
        Objects.requireNonNull(statusesFragment);
    }
}
