// Stand-in for androidx NotificationCompat.WearableExtender (compat.WearableOptions): its actions, read through the platform's Notification.WearableExtender.
package compat;

import android.app.Notification;
import android.app.RemoteInput;

import java.util.ArrayList;
import java.util.List;

import app.notification.ReplyInput;
import e0.o_2;

public class WearableOptions {
    public final List<o_2> actions = new ArrayList<>();

    /**
     * Only the actions are read; the androidx extender also reads the flags, pages, background and
     * other wearable settings.
     */
    public WearableOptions(Notification notification) {
        for (Notification.Action action : new Notification.WearableExtender(notification).getActions()) {
            RemoteInput[] inputs = action.getRemoteInputs();
            ReplyInput[] replyInputs = null;
            if (inputs != null) {
                replyInputs = new ReplyInput[inputs.length];
                for (int i = 0; i < inputs.length; i++) {
                    replyInputs[i] = ReplyInput.fromPlatform(inputs[i]);
                }
            }
            actions.add(new o_2(action.icon, action.title, action.actionIntent, replyInputs));
        }
    }
}
