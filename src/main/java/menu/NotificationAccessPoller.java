package menu;

import android.content.Intent;
import android.os.Handler;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

/**
 * Started when the user is sent to the notification-access settings: checks every second whether
 * access has been given and then brings the settings screen back to the front.
 */
public class NotificationAccessPoller implements Runnable {
    public final MenuActivity activity;
    public final Handler handler;

    public NotificationAccessPoller(MenuActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.isNotificationListenerEnabled()) {
            Intent intent = new Intent(activity, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            return;
        }
        handler.postDelayed(this, 1000L);
    }
}
