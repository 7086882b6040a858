// Stand-in for Material's FloatingActionButton, only as far as floatingbutton/ names it (nothing uses that code).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import shadow.ShadowDelegate;

public class FloatingActionButton extends ImageButton {
    /** compatPadding. */
    public boolean A;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSizeDimension() {
        // Taken from the laid-out view here. Material derives it from the size or custom-size
        // attribute.
        return Math.max(getWidth(), getHeight());
    }

    public static class ShadowDelegateImpl implements ShadowDelegate {
        public FloatingActionButton this$0;
    }
}
