/*
 * One shared instance with an empty body, used where the wheel needs a change listener but live
 * changes must have no effect.
 */
package app.editor.fragments;

import colorpicker.OnColorChangedListener;

/**
 * Ignores the live colour changes of the background colour wheel; only Ok picks a colour.
 */
public final class NoOpColorListener implements OnColorChangedListener {
    public static final NoOpColorListener INSTANCE = new NoOpColorListener();

    @Override
    public final void onColorChanged(int color) {
    }
}
