/*
 * A LinearLayout that passes a back-key press to the Dismissable given to setAction before the
 * input method handles the key, then continues the normal pre-IME dispatch.
 */
package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import app.bubble2.Dismissable;

public class CustomWindow extends LinearLayout {
    public Dismissable backListener;

    public CustomWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // setAction must run first; with no listener a back press throws here. Only ACTION_DOWN
        // counts, so one press dismisses once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.backListener.dismiss();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setAction(Dismissable actionListener) {
        this.backListener = actionListener;
    }
}
