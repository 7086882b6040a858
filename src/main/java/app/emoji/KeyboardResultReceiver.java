/*
 * The handler goes to ResultReceiver, which delivers results on that handler's thread. Callback is
 * an empty interface that only gives the callback field its type.
 */
package app.emoji;

import android.os.Handler;
import android.os.ResultReceiver;

/** Receives the result of InputMethodManager.showSoftInput; callback is the listener set for it. */
public class KeyboardResultReceiver extends ResultReceiver {
    public Callback callback;

    public KeyboardResultReceiver(Handler handler) {
        super(handler);
    }

    public interface Callback {
    }
}
