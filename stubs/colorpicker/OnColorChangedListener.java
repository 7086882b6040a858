// Stand-in for the colour picker's colour-changed listener: told each colour the user picks on the wheel.
package colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
