package app.statussaver;

import android.content.DialogInterface;

import java.util.Objects;

public final class BaseStatusesDismissListener implements DialogInterface.OnDismissListener {
    public final StatusPhotosFragment fragment;

    public BaseStatusesDismissListener(StatusPhotosFragment statusPhotosFragment) {
        this.fragment = statusPhotosFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        StatusPhotosFragment statusPhotosFragment = this.fragment;
        int i = StatusPhotosFragment.NONE;
        Objects.requireNonNull(statusPhotosFragment);
    }
}
