// Stand-in for the colour picker's dialog builder: an AlertDialog builder whose custom view is the colour wheel.
package colorpicker;

import android.content.Context;

import androidx.appcompat.app.b_2;

public class ColorDialogBuilder {
    /** initialColors[0] is the colour the wheel starts on. */
    public final Integer[] initialColors = new Integer[1];
    public final ColorPickerView pickerView;
    public final b_2.a_2 dialogBuilder;

    public ColorDialogBuilder(Context context) {
        pickerView = new ColorPickerView(context);
        dialogBuilder = new b_2.a_2(context);
    }

    public b_2 build() {
        if (initialColors[0] != null) {
            pickerView.setInitialColor(initialColors[0]);
        }
        dialogBuilder.a.p = pickerView;
        return dialogBuilder.a();
    }
}
