// Stand-in for Material's NavigationView: a drawer panel holding its child views.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is dropped here, while Material's NavigationView calls it when an item is
     * selected.
     */
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
