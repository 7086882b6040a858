/*
 * Runs on each broadcast: it first calls StatusReminderAlarm.schedule, then continues only when
 * storage read permission is granted, the day is Saturday, and the stored "saver_opened" time
 * falls on a different day of the month. It then scans the status folders of whichever of the two
 * packages are installed, and collectMediaFiles sorts supported files into four instance lists
 * while itemCount totals them. With at least three files, one list is chosen in a fixed priority
 * and a random file from it is turned into a bitmap. Video thumbnails get a watermark from
 * overlayBitmap first. showNotification posts the result with English or Indonesian text and then
 * recycles the bitmap.
 */
package app.statussaver2;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.RecStatusActivity;
import com.ixsalio.tools.ui.HomeActivity;

import e0.p_2;
import e0.r;
import e0.y_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class StatusSaverReceiver extends BroadcastReceiver {
    /**
     * Used as the log tag for every Log call in this class.
     */
    public String tag = StatusSaverReceiver.class.getSimpleName();

    /**
     * The same fixed id is passed with every notification that showNotification posts.
     */
    public int notificationId = 338;

    //english
    public String[] englishImageTexts = new String[]{
            "We've saved your WhatsApp Statuses \uD83D\uDE0E",
            "Share further or maybe save them in your Gallery \uD83D\uDE09"
    };
    /**
     * Each text array holds the notification title at index 0 and the message at index 1, and
     * onReceive reads them in that order.
     */
    public String[] englishVideoTexts = new String[]{
            "This video status is so good damn\uD83D\uDE2C",
            "Share it further, or maybe save in gallery ⬇️"
    };

    //indonesian
    public String[] indonesianImageTexts = new String[]{
            "Kami telah menyimpan Status WhatsApp Anda \uD83D\uDE0E",
            "Bagikan lebih lanjut atau simpan di Galeri Ponsel Anda \uD83D\uDE09"
    };
    /**
     * The Indonesian arrays are used for any stored language value other than exactly "English".
     */
    public String[] indonesianVideoTexts = new String[]{
            "Status video ini sangat bagus yaelah \uD83D\uDE2C",
            "Bagikan lebih lanjut, atau mungkin simpan di galeri ⬇️"
    };

    /**
     * Entries are distinct, so a file can match at most one of them. Only "mp4" goes to a video
     * list; the other three go to an image list.
     */
    public String[] supportedExtensions = new String[]{
            "jpg",
            "jpeg",
            "png",
            "mp4",
    };

    /**
     * Running total of supported files across both folders, compared against the threshold of 3 in
     * onReceive.
     */
    public int itemCount = 0;

    /**
     * These four lists are filled by collectMediaFiles, and onReceive picks the file to show from
     * the first non-empty one.
     */
    public ArrayList<File> personalImages = new ArrayList<File>();
    public ArrayList<File> personalVideos = new ArrayList<File>();
    public ArrayList<File> businessImages = new ArrayList<File>();
    public ArrayList<File> businessVideos = new ArrayList<File>();

    /**
     * Returns a new ARGB_8888 bitmap the size of bitmap, with overlay scaled to percent of its
     * height and centered. Neither input is modified or recycled here. Example: a 300x200 base, a
     * 40x50 overlay and 0.3 give scale 60/50 = 1.2, a 48x60 overlay, and an offset of (126, 70).
     * A null bitmap, such as a video that gives no thumbnail, gives null.
     */
    public final Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay, float percent) {
        if (bitmap == null) {
            return null;
        }

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        Bitmap resultFinal = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas canvas = new Canvas(resultFinal);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        // Scale current's overlay*, keeping aspect ratio
        float scale = (float) height * percent / (float) overlay.getHeight();

        // Only scale is applied here; the translation is added after the scaled size is known.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Align scaled overlay*
        RectF rect = new RectF(0, 0, overlay.getWidth(), overlay.getHeight());

        // mapRect replaces rect with its scaled bounds, so the width and height used for centering
        // are in output pixels.
        matrix.mapRect(rect);
        // postTranslate runs after the scale, so the offset is not scaled again. Example: a
        // 300-wide base and a 48-wide scaled overlay give an x offset of (300-48)/2 = 126.
        matrix.postTranslate((width - rect.width()) / 2f, (height - rect.height()) / 2f);

        // Draw overlay centered on top of the bitmap
        canvas.drawBitmap(overlay, matrix, paint);

        return resultFinal;
    }

    /**
     * Each file whose extension is supported is appended to either images or videos and also to a
     * fresh list, which is returned. The caller uses that list's size as the count for this call,
     * while the passed lists keep growing across calls. Example: "a.MP4" yields "MP4", which
     * matches "mp4" ignoring case, so it goes to videos.
     */
    public final ArrayList<File> collectMediaFiles(File[] statusFiles, ArrayList<File> images, ArrayList<File> videos) {
        ArrayList<File> fileArrayList = new ArrayList<File>();
        for (File file : statusFiles) {
            String extension = "";
            String in = file.getName();

            //We will get the extension here
            int i = in.lastIndexOf(".");
            // A dot at index 0, as in a hidden name with no other dot, leaves the extension empty,
            // so that file is skipped. A name with no dot is skipped the same way.
            if (i != -1 && i != 0) {
                extension = in.substring(i + 1);
            }
            for (String someExtension : supportedExtensions) {
                if (extension.equalsIgnoreCase(someExtension)) {
                    Log.d(tag, "Adding file -" + file.toString());
                    if (extension.equalsIgnoreCase("mp4")) {
                        videos.add(file);
                    } else {
                        images.add(file);
                    }
                    fileArrayList.add(file);
                }
            }
        }
        return fileArrayList;
    }

    public final void showNotification(Context context, String title, String message, Bitmap bitmap) {
        // Open the home screen with the recent statuses screen on top when the notification is clicked
        Intent homeIntent = new Intent(context, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The two intents are given in order, so tapping the notification opens the home screen
        // with the recent statuses screen above it. FLAG_ONE_SHOT lets the pending intent be sent
        // only once.
        Intent recentStatusActivityIntent = new Intent(context, RecStatusActivity.class);
        Intent[] newTaskIntent = {homeIntent, recentStatusActivityIntent};
        PendingIntent pendingNotificationIntent = PendingIntent.getActivities(context, 0, newTaskIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from API 26. The channel id "SaverNotification" is the
        // same string passed to r below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("SaverNotification", "WA Saver", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Notifies twice a week to check & save any status");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        r notificationBuilder = new r(context, "SaverNotification");
        notificationBuilder.v.icon = R.drawable.notification_unpresed;
        notificationBuilder.q = context.getResources().getColor(R.color.colorReceive);

        notificationBuilder.f(title);
        notificationBuilder.e(message);
        notificationBuilder.i(bitmap);
        p_2 style = new p_2();
        style.e(bitmap);
        style.d(null);
        notificationBuilder.l(style);
        notificationBuilder.j = 0;
        notificationBuilder.g = pendingNotificationIntent;
        notificationBuilder.h(Notification.FLAG_AUTO_CANCEL, true);
        new y_2(context).b(notificationId, notificationBuilder.a());

        // The bitmap is recycled after posting, so callers must not use it after this call. A null
        // or already recycled bitmap is left alone.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(tag, "You see this, this alarm is firing");

        // This call comes before every early return, so it runs on every path through onReceive,
        // including when permission is missing.
        t2.StatusReminderAlarm.schedule(context, true);

        // Check if permission is granted
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without read permission, the method stops after rescheduling and no folders are scanned.
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            Log.e(tag, "Storage read permission is required to continue");
            return;
        }

        // 2 days × 24 h × 3600 s × 1000 ms = 172800000 ms.
        long twoDaysMili = 172800000;

        long currentMilis = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentMilis);

        // On Monday only a message about the weekly counter reset is logged
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            Log.i(tag, "It's Monday. Lets reset the week max 2 times counter.");
        }

        // Now lets perform logic when it's Saturday
        cal.setTimeInMillis(currentMilis);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            Calendar nowDay = Calendar.getInstance();
            // If nothing is stored, the default 0 is used and read as a calendar time like any
            // other value.
            nowDay.setTimeInMillis(android.preference.PreferenceManager.getDefaultSharedPreferences(context).getLong("saver_opened", 0)); // when the saver was last opened
            int currentDayOfMonth = nowDay.get(Calendar.DAY_OF_MONTH);
            int saturdayDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

            // Only the day of the month is compared. When the stored day number equals today's,
            // the method returns without a notification.
            if (currentDayOfMonth != saturdayDayOfMonth) {
                Log.i(tag, "It's Saturday and the user has not opened the saver notification. Showing Notification");
            } else {
                Log.i(tag, "It's Saturday and the user has opened the saver. So not going to show Notification");
                return;
            }
        } else {
            boolean isWithinTwoDays = currentMilis - 0 < twoDaysMili;
            if (isWithinTwoDays) {
                Log.i(tag, "It's been only :" + (currentMilis - 0));
            }
            // Every day other than Saturday ends here, so the scan below runs only on Saturdays.
            return;
        }

        String statusPersonal = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.statuses";
        String statusBusiness = Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.statuses";

        File personalDir = new File(statusPersonal);
        File businessDir = new File(statusBusiness);

        boolean isWhatsappInstalled = false;
        boolean isBusinessWhatsappInstalled = false;

        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves the
        // flag false.
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", 0);
            isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isWhatsappInstalled = false;
        }

        try {
            context.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
            isBusinessWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isBusinessWhatsappInstalled = false;
        }

        // A folder is scanned only when its package is installed and the path is an existing
        // directory. A null listing counts as zero files.
        if (isWhatsappInstalled && personalDir.exists() && personalDir.isDirectory()) {
            File[] whatsAppStatusFiles = personalDir.listFiles();
            int personalFilesCount = 0;
            if (whatsAppStatusFiles != null) {
                personalFilesCount = collectMediaFiles(whatsAppStatusFiles, personalImages, personalVideos).size();
            }
            itemCount += personalFilesCount;
            Log.i(tag, "Personal Whatsapp is installed. And .status folder contain " + personalFilesCount + " items that are supported");
        }

        if (isBusinessWhatsappInstalled && businessDir.exists() && businessDir.isDirectory()) {
            int businessFilesCount = 0;
            // The listing is requested twice, once for the null check and once for the scan. A
            // null result counts as zero.
            if (businessDir.listFiles() != null) {
                businessFilesCount = collectMediaFiles(businessDir.listFiles(), businessImages, businessVideos).size();
            }
            itemCount += businessFilesCount;
            Log.i(tag, "Business Whatsapp is installed. And .status folder contain " + businessFilesCount + " items that are supported");
        }

        Log.i(tag, "Total items in .status folder are " + itemCount);

        // The threshold applies to the combined total. Example: 2 personal files plus 1 business
        // file gives 3, which passes; 2 files in total return here.
        if (itemCount < 3) {
            Log.i(tag, "Total files are below threshold. Not going to show notification.");
            return;
        }

        Log.i(tag, "Items are above threshold which is 3");
        Random generator = new Random();
        String language;
        // Reads the language from the "lagpreff" file under the key "seletedlangg", defaulting to
        // "English".
        language = context.getSharedPreferences("lagpreff", Context.MODE_PRIVATE).getString("seletedlangg", "English");
        // The lists are tried in a fixed order: personal videos, business videos, personal images,
        // business images. The first non-empty list is shown and the method returns. Example: one
        // personal image and two business videos show a business video.
        if (!personalVideos.isEmpty()) {
            Log.i(tag, "Showing Personal Whatsapp Video");
            for (File file : personalVideos) {
                Log.d(tag, file.getName());
            }

            // Create thumbnail for video
            Bitmap videoBitmap;
            String title, msg;

            if (language.equals("English")) {
                title = englishVideoTexts[0];
                msg = englishVideoTexts[1];
            } else {
                title = indonesianVideoTexts[0];
                msg = indonesianVideoTexts[1];
            }

            // nextInt(size) picks an index from 0 to size-1. The list is non-empty here, so the
            // call is in range.
            Bitmap source = ThumbnailUtils.createVideoThumbnail(personalVideos.get(generator.nextInt(personalVideos.size())).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            // The watermark is scaled to 30% of the thumbnail's height. A null thumbnail makes
            // overlayBitmap return null, which showNotification then receives.
            Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.propertise);

            videoBitmap = overlayBitmap(source, watermark, 0.3F);
            showNotification(context, title, msg, videoBitmap);
            return;
        }

        if (!businessVideos.isEmpty()) {
            Log.i(tag, "Showing Business Whatsapp Video");
            Bitmap videoBitmap;
            String title, msg;

            if (language.equals("English")) {
                title = englishVideoTexts[0];
                msg = englishVideoTexts[1];
            } else {
                title = indonesianVideoTexts[0];
                msg = indonesianVideoTexts[1];
            }

            videoBitmap = ThumbnailUtils.createVideoThumbnail(businessVideos.get(generator.nextInt(businessVideos.size())).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
            videoBitmap = overlayBitmap(videoBitmap, BitmapFactory.decodeResource(context.getResources(), R.drawable.propertise), 0.3F);
            showNotification(context, title, msg, videoBitmap);
            return;
        }

        if (!personalImages.isEmpty()) {
            Log.i(tag, "Showing Personal Whatsapp Image");
            Bitmap imageBitmap;
            String title, msg;

            if (language.equals("English")) {
                title = englishImageTexts[0];
                msg = englishImageTexts[1];
            } else {
                title = indonesianImageTexts[0];
                msg = indonesianImageTexts[1];
            }

            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null
            // is passed on to showNotification.
            imageBitmap = BitmapFactory.decodeFile(personalImages.get(generator.nextInt(personalImages.size())).getAbsolutePath());
            showNotification(context, title, msg, imageBitmap);
            return;
        }

        if (!businessImages.isEmpty()) {
            Log.i(tag, "Showing Business Whatsapp Image");
            String title, msg;
            Bitmap imageBitmap;
            if (language.equals("English")) {
                title = englishImageTexts[0];
                msg = englishImageTexts[1];
            } else {
                title = indonesianImageTexts[0];
                msg = indonesianImageTexts[1];
            }
            imageBitmap = BitmapFactory.decodeFile(businessImages.get(generator.nextInt(businessImages.size())).getAbsolutePath());
            showNotification(context, title, msg, imageBitmap);
        }


    }
}
