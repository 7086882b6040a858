package t2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.statussaver2.StatusSaverReceiver;

/**
 * Alarm of the status reminder: StatusSaverReceiver runs a day later. With rearm false an alarm
 * already set is kept; the receiver passes true to set the next one.
 */
public final class StatusReminderAlarm {

    public static void schedule(Context context, boolean rearm) {
        Intent intent = new Intent(context, StatusSaverReceiver.class);
        if (!rearm && PendingIntent.getBroadcast(context, 338, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 338, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
