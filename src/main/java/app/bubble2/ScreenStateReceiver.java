/*
 * Broadcast receiver with two roles, fixed by which constructor is used.
 */
package app.bubble2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import screen.ScreenStateHolder;

public class ScreenStateReceiver extends BroadcastReceiver {

    public final int kind;
    public final Object target;

    public ScreenStateReceiver(ScreenStateHolder callback) {
        super();

        kind = 1;
        target = callback;
    }

    public ScreenStateReceiver(ChatBubbleManager service) {
        super();

        // Kind 0 refreshes the bubbles on every broadcast, whatever its action.
        kind = 0;
        target = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                final ChatBubbleManager service = (ChatBubbleManager) target;
                service.refreshBubbles();
                break;
            default:
                // Kind 1 marks the screen on only after unlock, not when it merely lights up, and
                // off on ACTION_SCREEN_OFF; other actions change nothing.
                if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    ((ScreenStateHolder) target).screenOn = true;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    ((ScreenStateHolder) target).screenOn = false;
                }

                break;
        }
    }
}
