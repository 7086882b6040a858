/*
 * Each wheel change is stored in fragment.borderColor first and only then passed to
 * onBorderColorChanged. Because the store comes before the null check, the colour is kept even
 * when no BorderListener is set.
 */
package app.editor.fragments;

import colorpicker.OnColorChangedListener;

/**
 * Live changes of the border colour wheel: the colour is kept as the fragment's borderColor, so
 * the wheel reopens on it, and the border takes it at once.
 */
public final class BorderColorListener implements OnColorChangedListener {
    public final BorderFragment fragment;

    public BorderColorListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorChanged(int color) {
        fragment.borderColor = color;
        BorderListener borderListener = fragment.callback;
        if (borderListener != null)
            borderListener.onBorderColorChanged(color);
    }
}
