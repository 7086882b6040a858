// Stand-in for androidx.core.app.NotificationManagerCompat (posts through NotificationManager).
package e0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class y_2 {
    public final NotificationManager manager;

    public y_2(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** notify */
    public void b(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
