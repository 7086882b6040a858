/*
 * fragment.callback is read at click time and selectedColor is passed on unchanged. The dialog
 * argument is not touched here.
 */
package app.editor.fragments;

import android.content.DialogInterface;

import colorpicker.ColorPickerClickListener;

/**
 * Ok of the background colour wheel: the chosen colour goes to the fragment's callback.
 */
public final class ColorPickedListener implements ColorPickerClickListener {
    public final ColorFragment fragment;

    public ColorPickedListener(ColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor) {
        ColorListener colorListener = fragment.callback;
        // Without a callback the chosen colour is dropped.
        if (colorListener != null)
            colorListener.onColorSelected(selectedColor);
    }
}
