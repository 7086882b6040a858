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
        // Only gaining focus shows the keyboard; losing focus does nothing.
        if (hasFocus) {
            host.showKeyboard();
        }
    }
}
