// Stand-in for the colour picker's button listener: gets the selected colour when a dialog button is pressed.
package colorpicker;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor);
}
