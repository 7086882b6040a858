/*
 * Drives the weekly reminder through Robolectric. Each case sets the Robolectric clock and opens
 * RecStatusActivity so it schedules an alarm. It then moves the clock, fires the next scheduled
 * alarm through ShadowAlarmManager, idles the main looper and reads notification 338. setUp
 * installs a WhatsApp package, grants storage read and puts three statuses into FakeDocs before
 * every case. The cases check that the alarm fires at the chosen Saturday and is rescheduled a day
 * later. They also check that nothing is posted when the saver was opened that day, on another
 * weekday, or with fewer than three statuses.
 */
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
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The reminder: opening the status screen arms the alarm, whose receiver posts notification 338 on Saturdays. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.statussaver2", "t2", "com.ixsalio.tools.statussaver"})
public class StatusReminderTest {
    // One day in milliseconds, 86,400,000; the first case expects the next alarm exactly this long
    // after the fired one, and the others step the clock by it or by seven of it.
    static final long DAY = AlarmManager.INTERVAL_DAY;
    final Context app = RuntimeEnvironment.getApplication();
    // Computed once per test instance, so every case gets a Saturday noon that lies after the real
    // today.
    final long saturday = saturday();
    NotificationManager notifications;
    AlarmManager alarms;

    /**
     * A Saturday noon with today's day of the month: the app's clock is Robolectric's, but a
     * Calendar reads the real one, which so cannot pass for the day the saver was last opened.
     */
    static long saturday() {
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        // Adding before testing keeps the result strictly after today: if today is a Saturday the
        // 10th, the first pass moves to the 11th and the loop runs on until a later month whose
        // 10th is again a Saturday; on a Tuesday the 10th it likewise stops at the next 10th that
        // falls on a Saturday.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY || day.get(Calendar.DAY_OF_MONTH) != today);
        return day.getTimeInMillis();
    }

    @Before
    public void setUp() throws Exception {
        // Both services come from the Robolectric application, so their shadows hold the
        // notifications posted and the alarms scheduled by the app under test.
        notifications = app.getSystemService(NotificationManager.class);
        alarms = app.getSystemService(AlarmManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A package named com.whatsapp installed in the shadow package manager makes WhatsApp
        // count as installed; the video case installs com.whatsapp.w4b the same way.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // Exactly three statuses, the smallest count at which the reminder posts; the second case
        // deletes one to fall below it.
        FakeDocs.put("WhatsApp/Media/.statuses", "1.jpg");
        FakeDocs.put("WhatsApp/Media/.statuses", "2.png");
        FakeDocs.put("WhatsApp/Media/.statuses", "3.jpg");
    }

    void openSaverAt(long time) {
        // The clock is set first, so whatever the activity reads as now while setup() creates,
        // starts and resumes it is the given time.
        SystemClock.setCurrentTimeMillis(time);
        Robolectric.buildActivity(RecStatusActivity.class).setup();
    }

    // Needs an alarm already scheduled: the next one is peeked, not removed, then fired, and the
    // main looper is idled so the work its receiver posts runs before the caller checks
    // notification 338; the alarm is returned so its trigger time can be checked.
    ShadowAlarmManager.ScheduledAlarm fireAt(long time) {
        SystemClock.setCurrentTimeMillis(time);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        return alarm;
    }

    @Test
    public void saturdayAlarmWithThreeStatusesPostsTheReminder() {
        // Opened at Friday noon, one day earlier, so the saver was not opened on the Saturday the
        // alarm fires.
        openSaverAt(saturday - DAY);
        assertEquals(saturday, fireAt(saturday).triggerAtTime);
        Notification reminder = shadowOf(notifications).getNotification(338);
        assertEquals("We've saved your WhatsApp Statuses \uD83D\uDE0E", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A picture in the extras shows the reminder carries a status image.
        assertNotNull(reminder.extras.get(Notification.EXTRA_PICTURE));
        // The last intent saved in the content intent is the one that opens RecStatusActivity.
        Intent[] opens = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(RecStatusActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        // Firing reschedules: the next alarm sits one day after the fired Saturday.
        assertEquals(saturday + DAY, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void noReminderWhenOpenedThatDayOnOtherDaysOrBelowThreeStatuses() {
        // Opened 3,600,000 ms, one hour, before the Saturday noon, so on the same day the alarm
        // fires.
        openSaverAt(saturday - 3600_000);
        fireAt(saturday);
        assertNull(shadowOf(notifications).getNotification(338));
        // Sunday noon: the alarm fires again, but the day is not a Saturday.
        fireAt(saturday + DAY);
        assertNull(shadowOf(notifications).getNotification(338));
        // Deleting one of the three leaves two, so the next Saturday, a week on and not an opening
        // day, still posts nothing; each fireAt relies on the previous firing having scheduled
        // another alarm.
        new File(FakeDocs.ext("WhatsApp/Media/.statuses"), "3.jpg").delete();
        fireAt(saturday + 7 * DAY);
        assertNull(shadowOf(notifications).getNotification(338));
    }

    @Test
    public void videoGivingNoThumbnailStillPostsTheReminder() throws Exception {
        // A fourth status, a video, changes the reminder's title.
        FakeDocs.put("WhatsApp/Media/.statuses", "4.mp4");
        openSaverAt(saturday - DAY);
        fireAt(saturday);
        assertEquals("This video status is so good damn\uD83D\uDE2C", shadowOf(notifications).getNotification(338).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Clearing notifications lets the last assertion see only what the next firing posts.
        notifications.cancelAll();
        // With the video gone, the WhatsApp folder holds the three images again, while the now
        // installed Business app's folder holds one video.
        new File(FakeDocs.ext("WhatsApp/Media/.statuses"), "4.mp4").delete();
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        shadowOf(app.getPackageManager()).installPackage(business);
        FakeDocs.put("WhatsApp Business/Media/.statuses", "5.mp4");
        fireAt(saturday + 7 * DAY);
        assertNotNull(shadowOf(notifications).getNotification(338));
    }
}
