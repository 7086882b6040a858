// Stand-in for the colour picker's dialog button handler: passes the wheel's selected colour to the picker listener.
package colorpicker;

import android.content.DialogInterface;

public class PickerButtonListener implements DialogInterface.OnClickListener {
    private final ColorDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public PickerButtonListener(ColorDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.pickerView.getSelectedColor());
    }
}
