/*
 * Click handler that sends Color.BLACK to the ColorListener held in fragment.callback. The
 * callback is read at click time, so a listener assigned after this handler was built still
 * receives the pick.
 */
package app.editor.fragments;

import android.graphics.Color;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The black swatch of ColorFragment. With no callback the click does nothing.
 */
public final class BlackClickListener implements View.OnClickListener {
    public final int action;
    public final ColorFragment fragment;

    public BlackClickListener(ColorFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Fails with an exception when fragment is null, before the callback field is read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ColorListener colorListener = fragment.callback;
        if (colorListener != null)
            colorListener.onColorSelected(Color.BLACK);
    }
}
