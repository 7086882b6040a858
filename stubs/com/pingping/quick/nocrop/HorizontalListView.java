// Stand-in for a copied horizontal list widget: a view with its gesture detector.
package com.pingping.quick.nocrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

public class HorizontalListView extends android.view.View {
    public GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }
}
