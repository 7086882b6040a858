// Stand-in for androidx NotificationCompat.Action (e0.o_2): icon, title, PendingIntent and reply inputs.
package e0;

import android.app.PendingIntent;

import app.notification.ReplyInput;

public class o_2 {
    public PendingIntent actionIntent;
    public ReplyInput[] remoteInputs;

    public o_2(int icon, CharSequence title, PendingIntent actionIntent) {
        this(icon, title, actionIntent, null);
    }

    /**
     * The icon and title are dropped; only the intent and reply inputs are kept.
     */
    public o_2(int icon, CharSequence title, PendingIntent actionIntent, ReplyInput[] remoteInputs) {
        this.actionIntent = actionIntent;
        this.remoteInputs = remoteInputs;
    }
}
