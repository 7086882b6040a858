/*
 * Holds the window layout parameters, the manager and the current BubbleItem for one view, and
 * attaches a CardHolderTouchListener built from this holder to that view. setState swaps the item
 * in place.
 */
package app.bubble;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class DragHandle {
    public RelativeLayout layout;
    public WindowManager.LayoutParams layoutParams;
    public final BubblesManager controller;
    public BubbleItem state;

    public DragHandle(BubblesManager controller, BubbleItem item, WindowManager.LayoutParams layoutParams, View view) {
        this.controller = controller;
        this.state = item;
        this.layoutParams = layoutParams;
        view.setOnTouchListener(new CardHolderTouchListener(this));
        layout = (RelativeLayout) view;
    }

    public void setState(BubbleItem item) {
        state = item;
    }
}
