/*
 * Forwards every touch on the host's layout to the host state's gesture handler and consumes it by
 * returning true.
 */
package app.bubble;

import android.view.MotionEvent;
import android.view.View;

public class CardHolderTouchListener implements View.OnTouchListener {

    public final DragHandle host;

    public CardHolderTouchListener(DragHandle cardHolder) {
        this.host = cardHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        host.state.gestureHandler.onTouch(event);
        return true;
    }
}
