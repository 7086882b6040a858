// Stand-in for a colour-picker button listener that landed under Glide's package: does nothing with the colour.
package com.bumptech.glide.manager;

import android.content.DialogInterface;

import colorpicker.ColorPickerClickListener;

public class g implements ColorPickerClickListener {
    @Override
    public void onClick(DialogInterface dialog, int selectedColor) {
    }
}
