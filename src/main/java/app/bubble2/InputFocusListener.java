package app.bubble2;

import android.util.Log;
import android.view.View;

public class InputFocusListener implements View.OnFocusChangeListener {
    public final ChatBubbleManager host;
    public InputFocusListener(ChatBubbleManager hostActivity) {
        host = hostActivity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.i("C0877e", "m10100 onFocusChange: " + hasFocus);
        // focusing the input switches the window to its keyboard-open layout, and losing focus
        // restores it
        if (hasFocus) {
            host.openBubble();
        } else {
            host.restoreBubbleAfterClose();
        }
    }
}
