package status;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.ixsalio.tools.statussaver.RecStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminder: the status screen arms the alarm, whose receiver posts notification 338 on Saturdays. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.statussaver2", "t2"})
public class StatusReminderTest {
    static final long SATURDAY_NOON_UTC = 1781352000000L; // 13 June 2026
    final Context app = RuntimeEnvironment.getApplication();
    AlarmManager alarms;
    NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        alarms = app.getSystemService(AlarmManager.class);
        notifications = app.getSystemService(NotificationManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        FakeDocs.put("WhatsApp/Media/.statuses", "1.jpg");
        FakeDocs.put("WhatsApp/Media/.statuses", "2.png");
    }

    /** Opens the status screen (which arms the alarm once) at time, then fires the alarm. */
    ShadowAlarmManager.ScheduledAlarm fireAt(long time) {
        SystemClock.setCurrentTimeMillis(time);
        Robolectric.buildActivity(RecStatusActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        return alarm;
    }

    @Test
    public void saturdayAlarmWithThreeStatusesPostsTheReminder() throws Exception {
        FakeDocs.put("WhatsApp/Media/.statuses", "3.jpg");
        assertEquals(SATURDAY_NOON_UTC + AlarmManager.INTERVAL_DAY, fireAt(SATURDAY_NOON_UTC).triggerAtTime);
        Notification reminder = shadowOf(notifications).getNotification(338);
        assertEquals("We've saved your WhatsApp Statuses \uD83D\uDE0E", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(reminder.extras.get(Notification.EXTRA_PICTURE));
        Intent[] opens = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(RecStatusActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime >= SATURDAY_NOON_UTC + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void noReminderOnOtherDaysOrWithFewerStatuses() throws Exception {
        fireAt(SATURDAY_NOON_UTC);
        assertNull(shadowOf(notifications).getNotification(338));
        new File(FakeDocs.ext("WhatsApp/Media/.statuses"), "3.jpg").createNewFile();
        fireAt(SATURDAY_NOON_UTC + AlarmManager.INTERVAL_DAY);
        assertNull(shadowOf(notifications).getNotification(338));
    }
}
