/*
 * Runs the settings screen for chat bubbles. On start it checks overlay permission, the
 * notification listener and the service, and opens bottom-sheet dialogs that send the user to
 * system settings. Choices go to two stores: the default preferences (prefs) hold the enable,
 * sound and permission flags, and the named store in the static sharedPrefs holds color, size,
 * offset, grouping, previews and background image. Most choices are also written at once into
 * static fields of ChatBubbleManager or MyNewNotifyingService. A picked background image is
 * decoded, rotated and saved on a worker thread, and UI updates are posted back through a Handler.
 * onCreate must run before any handler, because it assigns sharedPrefs, the views and appContext.
 */
package tordatia.whatsbubble.whatsbubble.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixsalio.tools.MyApplication;
import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.HomeActivity;

import e0.o_2;
import e0.r;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import p0.m0_2;

import adapter.ColorGridAdapter;

import menu.BubbleOffsetOkListener;
import menu.BubbleOffsetSeekBarListener;
import menu.NotificationAccessPoller;

import app.bubble2.ChatBubbleManager;

@SuppressLint("NewApi")
public class MenuActivity extends Activity {
    public Typeface avenirTypeface;
    public SwitchMaterial soundSwitch;
    public BottomSheetDialog notificationDialog;
    public SwitchMaterial darkModeSwitch;
    /**
     * Mirrors the key whatsbubblenablesound in prefs. It is loaded in onCreate and flipped by the
     * sound switch, which also writes the new value back.
     */
    public boolean soundEnabled;
    /**
     * Mirrors whatsbubbledarkmode in sharedPrefs. The switch handler toggles this field and does
     * not read the switch, so the two agree only because both start from the stored value.
     */
    public boolean darkMode;
    /**
     * Assigned to this activity only at the end of onCreate. rotateBitmapByExif, the enable
     * handler and showDemoBubble dereference it, so they need onCreate to have finished.
     */
    public Context appContext;
    public Button themeColorButton,bgImageButton;
    /**
     * The GradientDrawable behind backgroundColorView. Every color path calls setColor on it so
     * the preview swatch follows the chosen chat background.
     */
    public GradientDrawable bgDrawable;
    public ProgressBar loadingProgress;
    public TextView themeColorText, bgImageFileName,soundPunchName;
    public TextView mainTitleView;
    /**
     * Loaded from whatsbubblenable in prefs and flipped by the Enable/Disable text. It drives
     * which branch that click takes.
     */
    public boolean whatsbubbleEnabled;
    public TextView enableDisableText;
    /**
     * Static and assigned in onCreate. It points to the named store, separate from prefs, and
     * anything reading chatBackgroundColor, bubbleSize, groupBubbles or the background image keys
     * has to use this store.
     */
    public static SharedPreferences sharedPrefs;
    /**
     * The default shared preferences. They hold whatsbubblenable, whatsbubblenablesound,
     * whatsabubble and bubbletriedfirsttime, which do not live in sharedPrefs.
     */
    public SharedPreferences prefs;
    public View donateDivider;
    public ImageView deleteWallpaperButton;


    public TextView bubbleSizeText;

    /**
     * Static handle to the color preview view. onCreate gives it the roundrect background, whose
     * drawable becomes bgDrawable.
     */
    public static View backgroundColorView;
    /**
     * Written from the groupBubbles preference by setGroupBubbles. showDemoBubble also overwrites
     * it with the whatsbubblenable value, so it holds whichever of the two was set last.
     */
    public boolean groupBubbles;
    public BottomSheetDialog overlayDialog;

    /**
     * Palette shown by the color grid. A tapped grid position indexes this array directly. It has
     * 36 entries, and -8825528, -10011977 and -16742021 each appear twice, so it holds 33 distinct
     * colors, all of which getColorName can name.
     */
    public int[] colors = {
            -14521120,
            -1092784,
            -1294214,
            -5552196,
            -12627531,
            -14575885,
            -10011977,
            -14273992,
            -8825528,
            -16611119,
            -16742021,
            -16757440,
            -13154481,
            -10453621,
            -16728876,
            -12434878,
            -10354454,
            -11922292,
            -6381922,
            -8825528,
            -2937041,
            -12756226,
            -12232092,
            -14983648,
            -37120,
            -10011977,
            -8708190,
            -16725933,
            -16540699,
            -720809,
            -769226,
            -16742021,
            -2818048,
            -16752540,
            -14606047,
            -16728155
    };


    /**
     * The image is always written to the same file, imageDir/profile.jpg, replacing the previous
     * one. The bytes are PNG whatever the file name, and PNG ignores the quality of 100. The
     * directory path is returned, not the file path, or null when the bitmap is null or the write
     * failed.
     */
    public static String saveBackgroundImage(MenuActivity menuActivity, Bitmap bm) {
       // Only the activity's application context is used below. The check makes a null activity
       // fail here, before any file is opened.
       Objects.requireNonNull(menuActivity);
        ContextWrapper cw = new ContextWrapper(menuActivity.getApplicationContext());
        // path to /data/data/yourapp/app_data/imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // File for the saved image inside imageDir
        File mypath = new File(directory, "profile.jpg");

        FileOutputStream fos = null;
        boolean saved = false;
        try {
            // If the stream cannot be opened, fos stays null. The close in finally then throws,
            // the inner catch absorbs it, saved stays false and the method returns null.
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            saved = bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saved ? directory.getAbsolutePath() : null;
    }
    /**
     * Returns the last path segment for file: URIs and the DISPLAY_NAME column for content: URIs.
     * Any other scheme, or a null URI, gives null.
     */
    public static String getFileNameFromUri(MenuActivity menuActivity, Context context, Uri uri) {
        Objects.requireNonNull(menuActivity);
        String fileName = null;
        if (uri != null) {
            if ("file".equals(uri.getScheme())) {
                fileName = new File(uri.getPath()).getName();
            } else if ("content".equals(uri.getScheme())) {
                // The query has no projection, so every column is returned and DISPLAY_NAME is
                // looked up by name.
                Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null) {
                    try {
                        // An empty cursor leaves fileName null, and the caller treats that as a
                        // failed pick.
                        if (returnCursor.moveToFirst()) {
                            fileName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } catch (Exception e) {
                        // Any exception while reading the row is printed and swallowed, so the
                        // result is null rather than an error.
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed in finally, so it is released whether or not the
                        // read succeeded.
                        returnCursor.close();
                    }
                }
            }
        }
        return fileName;
    }

    /**
     * Returns the bitmap rotated for EXIF orientation 6, 3 or 8. Any other value, including the
     * default 0, returns it unchanged, and so does any exception, such as EXIF data that cannot be
     * read.
     */
    public static Bitmap rotateBitmapByExif(MenuActivity menuActivity, Bitmap bitmap, Uri uri) {
       Objects.requireNonNull(menuActivity);
        try {
            // This uses appContext, which is set only at the end of onCreate. A failure to open
            // the URI lands in the catch below and the bitmap comes back unrotated.
            InputStream inputStream = menuActivity.appContext.getContentResolver().openInputStream(uri);

            ExifInterface exif; // provides access to EXIF information
            // From API 25 up, EXIF is read from the open stream. On older releases it is read from
            // the URI's file path, which only works when that path points at a real file.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                exif = new ExifInterface(inputStream);
            } else {
                exif = new ExifInterface(uri.getPath());
            }
            inputStream.close();
            // get EXIF orientation and rotate the Bitmap accordingly
            final int orientation = exif.getAttributeInt("Orientation", 0);
            switch (orientation) {
                case 6: // rotated by 90 degrees
                    return rotateBitmap(bitmap, 90);
                case 3: // rotated by 180 degrees
                    return rotateBitmap(bitmap, 180);
                case 8: // rotated by 270 degrees
                    return rotateBitmap(bitmap, 270);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on, so the rotated pixels are smoothed. A 90 or 270 degree turn swaps the
        // dimensions, so a 400x300 bitmap becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    public int clickCount = 0;

    // Looks up the display name of a palette color
    public final String getColorName(int color) {
        // The map is rebuilt on every call. A color without an entry returns null, which setText
        // then shows as empty. -16611119 and -16540699 both map to Pacific Blue.
        Map<Integer, String> colorMap = new HashMap<>();
        colorMap.put(-14521120, "Royal Blue");
        colorMap.put(-12627531, "Free Speech Blue");
        colorMap.put(-8825528, "Ironstone");
        colorMap.put(-13154481, "Atomic");
        colorMap.put(-10354454, "Electric Indigo");
        colorMap.put(-2937041, "Persian Red");
        colorMap.put(-37120, "Safety Orange");
        colorMap.put(-16540699, "Pacific Blue");
        colorMap.put(-2818048, "Free Speech Red");
        colorMap.put(-1092784, "Sunset Orange");
        colorMap.put(-14575885, "Dodger Blue");
        colorMap.put(-16611119, "Pacific Blue");
        colorMap.put(-10453621, "Hoki");
        colorMap.put(-11922292, "Indigo");
        colorMap.put(-12756226, "Neon Blue");
        colorMap.put(-10011977, "Purple Heart");
        colorMap.put(-720809, "Razzmatazz");
        colorMap.put(-16752540, "Mosque");
        colorMap.put(-1294214, "Violet Red");
        colorMap.put(-16742021, "Teal");
        colorMap.put(-16728876, "Iris Blue");
        colorMap.put(-6381922, "Nobel");
        colorMap.put(-12232092, "San Juan");
        colorMap.put(-8708190, "Vivid Violet");
        colorMap.put(-769226, "Red Orange");
        colorMap.put(-14606047, "Nero");
        colorMap.put(-5552196, "Deep Lilac");
        colorMap.put(-14273992, "Oxford Blue");
        colorMap.put(-16757440, "Cyprus");
        colorMap.put(-12434878, "Charcoal");
        colorMap.put(-14983648, "San Felix");
        colorMap.put(-16725933, "Malachite");
        colorMap.put(-16728155, "Caribbean Green");

        return colorMap.get(color);
    }
    /**
     * Handler for a fixed set of 16 swatch views. Each case stores its color in the static
     * ChatBubbleManager field, the preview drawable and sharedPrefs. Unlike the grid path it does
     * not update themeColorButton or themeColorText.
     */
    public void dialogChatColorSelected(View view){
        switch (view.getId()){
            case R.id.chatColor1:
                // Each case writes the same ARGB constant to all three places so that memory,
                // preview and storage agree. An ID without a case changes nothing but still closes
                // the dialog.
                ChatBubbleManager.chatBackgroundColor = 0xff065e54;
                bgDrawable.setColor(0xff065e54);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff065e54).apply();
                break;
            case R.id.chatColor2:
                ChatBubbleManager.chatBackgroundColor = 0xff00ccb4;
                bgDrawable.setColor(0xff00ccb4);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff00ccb4).apply();
                break;
            case R.id.chatColor3:
                ChatBubbleManager.chatBackgroundColor = 0xff006600;
                bgDrawable.setColor(0xff006600);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff006600).apply();
                break;
            case R.id.chatColor4:
                ChatBubbleManager.chatBackgroundColor = 0xff00b200;
                bgDrawable.setColor(0xff00b200);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff00b200).apply();
                break;
            case R.id.chatColor5:
                ChatBubbleManager.chatBackgroundColor = 0xff002a7f;
                bgDrawable.setColor(0xff002a7f);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff002a7f).apply();
                break;
            case R.id.chatColor6:
                ChatBubbleManager.chatBackgroundColor = 0xff0044cc;
                bgDrawable.setColor(0xff0044cc);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff0044cc).apply();
                break;
            case R.id.chatColor7:
                ChatBubbleManager.chatBackgroundColor = 0xff6a007f;
                bgDrawable.setColor(0xff6a007f);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff6a007f).apply();
                break;
            case R.id.chatColor8:
                ChatBubbleManager.chatBackgroundColor = 0xff9500b2;
                bgDrawable.setColor(0xff9500b2);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff9500b2).apply();
                break;
            case R.id.chatColor9:
                ChatBubbleManager.chatBackgroundColor = 0xffa60000;
                bgDrawable.setColor(0xffa60000);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xffa60000).apply();
                break;
            case R.id.chatColor10:
                ChatBubbleManager.chatBackgroundColor = 0xffd90000;
                bgDrawable.setColor(0xffd90000);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xffd90000).apply();
                break;
            case R.id.chatColor11:
                ChatBubbleManager.chatBackgroundColor = 0xffd95a00;
                bgDrawable.setColor(0xffd95a00);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xffd95a00).apply();
                break;
            case R.id.chatColor12:
                ChatBubbleManager.chatBackgroundColor = 0xffff6a00;
                bgDrawable.setColor(0xffff6a00);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xffff6a00).apply();
                break;
            case R.id.chatColor13:
                ChatBubbleManager.chatBackgroundColor = 0xff945100;
                bgDrawable.setColor(0xff945100);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff945100).apply();
                break;
            case R.id.chatColor14:
                ChatBubbleManager.chatBackgroundColor = 0xffe5e600;
                bgDrawable.setColor(0xffe5e600);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xffe5e600).apply();
                break;
            case R.id.chatColor15:
                ChatBubbleManager.chatBackgroundColor = 0xff797979;
                bgDrawable.setColor(0xff797979);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff797979).apply();
                break;
            case R.id.chatColor16:
                ChatBubbleManager.chatBackgroundColor = 0xff000000;
                bgDrawable.setColor(0xff000000);
                sharedPrefs.edit().putInt("chatBackgroundColor", 0xff000000).apply();
                break;
        }
        // colorDialog is created in setChatBackgroundColorClicked. That method must have run
        // first, or this dismiss has no dialog to act on.
        colorDialog.dismiss();
    }
    /**
     * Shared by setChatBackgroundColorClicked, which builds it, and by both color pick paths,
     * which dismiss it.
     */
    public AlertDialog colorDialog;

    public final boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        // The secure setting is a colon-separated list of flattened component names, for example
        // pkg/cls:pkg2/cls2.
        final String flat = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");

        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                final ComponentName componentName = ComponentName.unflattenFromString(name);
                if (componentName != null) {
                    // Only the package is compared, so a listener component from any class of this
                    // package counts as enabled.
                    if (TextUtils.equals(pkgName, componentName.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void logEvent(String contentName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", contentName);
        bundle.putString("content_type", contentName);
    }

    @SuppressLint("WrongConstant")
    public final boolean isServiceRunning() {
        // The list of running services is scanned for the notifying service's class name.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MyNewNotifyingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 1245 comes from the overlay dialog's button. If permission is still missing when
        // the user returns, the activity finishes after the toast.
        if (requestCode == 1245 && !Settings.canDrawOverlays(appContext)) {
            //Permission Denied by the user
            Toast.makeText(appContext, "Please give overlay Permission", Toast.LENGTH_LONG).show();
            finish();
        }
        try {
            // Pick a background for chat bubbles
            if (requestCode == 12345) {

                // These views are hidden first and are only shown again by the worker's success
                // post.
                loadingProgress.setVisibility(View.GONE);
                bgImageFileName.setVisibility(View.GONE);
                deleteWallpaperButton.setVisibility(View.GONE);
                // Created on the main thread, so its posts run on the main looper. The worker
                // thread uses it for every view change, because views may only be touched on the
                // main thread.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null result means the picker returned no data, for example when it
                            // was cancelled. Only the name label is hidden, and the stored image
                            // stays as it was.
                            if (data == null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bgImageFileName.setVisibility(View.GONE);
                                    }
                                });
                                return;
                            }
                            Uri imageUri = data.getData();
                            final String imageFileName = getFileNameFromUri(MenuActivity.this, MenuActivity.this.getApplicationContext(), imageUri); // Get the image file name
                            // Without a name the pick is abandoned before anything is decoded or
                            // stored.
                            if (imageFileName != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bgImageFileName.setText(imageFileName); // Set the image file name
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bgImageFileName.setVisibility(View.GONE);
                                    }
                                });
                                return;
                            }
                            // The name is stored before the image is decoded; the failure path
                            // below removes it again if the image is not saved.
                            sharedPrefs.edit().putString("whatsbubbleBgImageName", imageFileName).apply(); // Save the file name

                            final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                            // If the stream does not decode, selectedImage is null. That null
                            // passes through rotation and makes saveBackgroundImage return null,
                            // which leads to the IOException below.
                            final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();

                            // Check if the image needs to be rotated according to it's EXIF orientation
                            final Bitmap rotatedBitmap = rotateBitmapByExif(MenuActivity.this, selectedImage, imageUri);

                            // Save the image to internal storage

                            String docDirectory = MenuActivity.saveBackgroundImage(MenuActivity.this, rotatedBitmap);
                            if (docDirectory == null) {
                                throw new IOException("The picked image was not saved");
                            }
                            // The stored value is the directory returned by saveBackgroundImage,
                            // not the file. The image itself is profile.jpg inside it.
                            sharedPrefs.edit().putString("whatsbubbleBgImage", docDirectory).apply();// Save the path
                            sharedPrefs.edit().putString("whatsbubbleBgImageName", imageFileName).apply(); // Save the file name


                            // This static field is assigned from the worker thread, so the bubbles
                            // can use the new image without reading storage again.
                            ChatBubbleManager.backgroundImage = rotatedBitmap;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingProgress.setVisibility(View.GONE);
                                    bgImageFileName.setVisibility(View.VISIBLE);
                                    bgImageButton.setText("Change");
                                    deleteWallpaperButton.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (final IOException e) {
                            // Writing null through putString removes the name key, so onCreate
                            // will show the Select state next time.
                            sharedPrefs.edit().putString("whatsbubbleBgImageName", null).apply();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bgImageFileName.setVisibility(View.GONE);
                                    bgImageButton.setText(getResources().getString(R.string.select));
                                    deleteWallpaperButton.setVisibility(View.GONE);
                                    loadingProgress.setVisibility(View.GONE);
                                    Toast.makeText(MenuActivity.this, "Something went wrong! Please try again", Toast.LENGTH_LONG).show();
                                }
                            });

                            e.printStackTrace();
                        }
                    }
                };
                Thread thread = new Thread(runnable);
                thread.start();
            }
        } catch (Exception e) {
            bgImageFileName.setVisibility(View.GONE);
            deleteWallpaperButton.setVisibility(View.GONE);
            bgImageButton.setText(getResources().getString(R.string.select));
            loadingProgress.setVisibility(View.GONE);
            Toast.makeText(MenuActivity.this, "Something went wrong! Please try again", Toast.LENGTH_LONG).show();

            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MenuActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is finished before super runs the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called with the window and false before any layout is set. m0_2 is used as it stands.
        m0_2.a(getWindow(), false);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds, for example
        // behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_bubble_chat);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            // whatsabubble is set by onResume once overlay permission exists. After that this
            // dialog is skipped even if the permission is later revoked.
            if (!prefs.getBoolean("whatsabubble", false)) {
                if (!Settings.canDrawOverlays(this)) {

                    View view = LayoutInflater.from(this).inflate(R.layout.overlay_permission_dialog, null);
                    overlayDialog = new BottomSheetDialog(this);
                    overlayDialog.setContentView(view);
                    // Neither outside taps nor back can close the sheet, so its button is the only
                    // way out.
                    overlayDialog.setCanceledOnTouchOutside(false);
                    overlayDialog.setCancelable(false);

                    Button btnOverlay = view.findViewById(R.id.btn_overlay);
                    btnOverlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            overlayDialog.dismiss();
                            // Permission is checked again on the tap, and the settings screen
                            // opens only if it is still missing. The reply comes back in
                            // onActivityResult as request 1245.
                            if (!Settings.canDrawOverlays(MenuActivity.this)) {
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                Log.e("Packagename",getPackageName());
                                startActivityForResult(intent, 1245);
                            }
                        }
                    });
                    overlayDialog.show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // && binds tighter than ||. The sheet shows whenever the service is not running, or when
        // listener access is off while overlay permission is granted.
        if (!isServiceRunning() || !isNotificationListenerEnabled() && Settings.canDrawOverlays(this)) {
            View view = LayoutInflater.from(this).inflate(R.layout.notificationservice_dialog, null);
            notificationDialog = new BottomSheetDialog(this);
            notificationDialog.setContentView(view);
            notificationDialog.setCanceledOnTouchOutside(false);
            notificationDialog.setCancelable(false);

            Button btnNotificationAccess = view.findViewById(R.id.btn_notification_access);
            btnNotificationAccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any failure to open the listener settings is swallowed, so the tap then
                        // does nothing. The poller is handed the handler and first runs 100 ms
                        // later.
                        MenuActivity.this.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                        Handler handler = new Handler();
                        handler.postDelayed(new NotificationAccessPoller(MenuActivity.this, handler), 100L);
                    } catch (Throwable unused) {
                    }
                }
            });
            notificationDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the activity together with the dialog. Returning true for every
                    // key means the dialog consumes all key events.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        MenuActivity.this.finish();
                        dialog.dismiss();
                    }
                    return true;
                }

            });
            notificationDialog.show();
        }
        loadingProgress = (ProgressBar) findViewById(R.id.loading_bg_image);
        bgImageFileName = (TextView) findViewById(R.id.bubble_bg_image_file_name);
        soundPunchName=(TextView) findViewById(R.id.bubble_sound_punch_name);
        bubbleSizeText=(TextView)findViewById(R.id.bubble_size_text);
        ImageView btnBack = (ImageView)findViewById(R.id.btnBackMain);
        TextView bubbleSizeView = (TextView) findViewById(R.id.bubble_size_text);
        enableDisableText = (TextView) findViewById(R.id.txt_enable_disable);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        // Inside this branch the listener is enabled, so the value written is always false. For
        // example, granted access stores bubbletriedfirsttime=false.
        if (isNotificationListenerEnabled()) {
            prefs.edit().putBoolean("bubbletriedfirsttime", !isNotificationListenerEnabled()).apply();
        }

        Log.i("MenuActivity", "onCreate: ");
        String password = prefs.getString("password", "");


        avenirTypeface = Typeface.createFromAsset(this.getAssets(), "AvenirLTStd-Medium.otf");
        // sharedPrefs is assigned only here, after the permission dialogs above, which do not
        // touch it. Everything below and every later handler depends on it.
        sharedPrefs = getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", MODE_PRIVATE);
        donateDivider = findViewById(R.id.donateDivisor);
        //initialize all the fields
        backgroundColorView = findViewById(R.id.backgroundColorView);
        backgroundColorView.setBackgroundResource(R.drawable.roundrect);
        bgDrawable = (GradientDrawable) backgroundColorView.getBackground();
        // The preview shows the stored color, or 0xff065e54 when none has been chosen yet.
        bgDrawable.setColor(sharedPrefs.getInt("chatBackgroundColor", 0xff065e54));
        mainTitleView = ((TextView) findViewById(R.id.mainTitle));
        themeColorText = ((TextView) findViewById(R.id.theme_color_text));
        themeColorButton = ((Button) findViewById(R.id.bubble_set_theme_color));

        // -123456 serves as the "nothing stored" sentinel, so the color name appears only after a
        // color has been picked.
        int savedColor = sharedPrefs.getInt("chatBackgroundColor", -123456);//finding the color that saved before.
        if(savedColor!=-123456) {
            themeColorButton.setBackgroundColor(savedColor);
            themeColorText.setText(getColorName(savedColor));
            themeColorText.setVisibility(View.VISIBLE);
        }
        else {
            themeColorText.setVisibility(View.GONE);
        }
        bgImageButton = ((Button) findViewById(R.id.bubble_set_bg_image));
        // Index 2 is the default and matches the 65 dp case in setBubbleSizeClicked. The stored
        // index must lie inside the bubbleSize string array.
        int bubbleSize = sharedPrefs.getInt("bubbleSize", 2);
        String[] bubbleSizes = getResources().getStringArray(R.array.bubbleSize);
        bubbleSizeView.setText(bubbleSizes[bubbleSize]);
        deleteWallpaperButton = (ImageView) findViewById(R.id.delete_bubble_wallpaper);
        String savedImageName = sharedPrefs.getString("whatsbubbleBgImageName", null);
        // The name key decides the whole image UI: no name gives Select with no delete icon, and a
        // name gives Change with the delete icon shown.
        if (savedImageName == null) {
            this.bgImageFileName.setVisibility(View.GONE);
            bgImageButton.setText(getResources().getString(R.string.select));
            deleteWallpaperButton.setVisibility(View.GONE);
        } else {
            this.bgImageFileName.setText(savedImageName); // Set the image file name
            this.bgImageFileName.setVisibility(View.VISIBLE);
            bgImageButton.setText("Change");
            deleteWallpaperButton.setVisibility(View.VISIBLE);
        }
        // Add a listener to the delete button
        deleteWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // apply updates the in-memory values at once. The check below therefore reads null
                // right away and always takes the reset branch.
                sharedPrefs.edit().putString("whatsbubbleBgImage", null).apply();
                sharedPrefs.edit().putString("whatsbubbleBgImageName", null).apply();
                if (sharedPrefs.getString("whatsbubbleBgImageName", null) == null) {
                    MenuActivity.this.bgImageFileName.setVisibility(View.GONE);
                    bgImageButton.setText("Select");
                    deleteWallpaperButton.setVisibility(View.GONE);
                }

                // Clearing the static image takes effect for the bubbles immediately. The saved
                // profile.jpg is left on disk.
                ChatBubbleManager.backgroundImage = null;
            }
        });
        mainTitleView.setTypeface(avenirTypeface);
        bgDrawable.setColor(sharedPrefs.getInt("chatBackgroundColor", 0xff065e54));
        whatsbubbleEnabled = prefs.getBoolean("whatsbubblenable", false);

        if (whatsbubbleEnabled) {
            enableDisableText.setText("Disable");
        } else {
            enableDisableText.setText("Enable");
        }
        enableDisableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling starts MyNewNotifyingService and stores true. Disabling only changes
                // the label, the field and the stored flag.
                if (!whatsbubbleEnabled) {
                    enableDisableText.setText("Disable");
                    whatsbubbleEnabled = true;
                    Intent notificationIntent = new Intent(appContext, HomeActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    PendingIntent intent = PendingIntent.getActivity(appContext, 1002, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    int icon = R.drawable.ic_emoji_icon;
                    // IconCompat is used through its short method names b, e and d as they stand.
                    IconCompat iconCompat = IconCompat.b(null, "", icon);

                    if (iconCompat.e() == 2) {
                        iconCompat.d();
                    }
                    r.d("IxsaLio");
                    ChatBubbleManager chatBubbleManager = new ChatBubbleManager(getApplicationContext());
                    // The receiver is removed from ChatBubbleManager.appContext, the static
                    // context, not through the local instance.
                    ChatBubbleManager.appContext.unregisterReceiver(chatBubbleManager.configReceiver);
                    try
                    {
                        // Any error from refreshBubbles is swallowed, so the service still starts
                        // and the flag is still saved.
                        chatBubbleManager.refreshBubbles();
                    }
                    catch (Throwable unused) {
                    }

                    startService(new Intent(appContext, MyNewNotifyingService.class));
                    prefs.edit().putBoolean("whatsbubblenable", whatsbubbleEnabled).apply();
                } else {
                    enableDisableText.setText("Enable");
                    whatsbubbleEnabled = false;

                    prefs.edit().putBoolean("whatsbubblenable", whatsbubbleEnabled).apply();

                }
            }
        });

        darkModeSwitch = (SwitchMaterial) findViewById(R.id.switch_dark_mode_bubble);
        darkMode = sharedPrefs.getBoolean("whatsbubbledarkmode", false);
        darkModeSwitch.setChecked(darkMode);
        darkModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                darkMode = !darkMode;
                sharedPrefs.edit().putBoolean("whatsbubbledarkmode", darkMode).apply();
            }
        });
        soundSwitch = (SwitchMaterial) findViewById(R.id.soundenable);
        // Sound is stored in prefs, not sharedPrefs. The punch label is shown only while it is on.
        soundEnabled = prefs.getBoolean("whatsbubblenablesound", false);
        if(soundEnabled) {
            soundPunchName.setVisibility(View.VISIBLE);
        }
        else {
            soundPunchName.setVisibility(View.GONE);
        }
        soundSwitch.setChecked(soundEnabled);
        soundSwitch.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (soundEnabled) {
                soundEnabled = false;
                prefs.edit().putBoolean("whatsbubblenablesound", false).apply();
                soundPunchName.setVisibility(View.GONE);

            } else {
                // A preview is played only when sound is turned on. The player releases itself
                // when playback completes.
                MediaPlayer mPlayer = MediaPlayer.create(MyApplication.mainContext,R.raw.punch);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                mPlayer.start();
                soundEnabled = true;
                prefs.edit().putBoolean("whatsbubblenablesound", true).apply();
                soundPunchName.setVisibility(View.VISIBLE);
            }
        }
    });



        appContext = this;
        String action = getIntent().getAction();
        // A launch with the changeBg action simulates a tap on the background image button as soon
        // as the screen is built.
        if (Objects.equals(action, "changeBg")) {
            findViewById(R.id.bubble_set_bg_image).performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasDonated is read from sharedPrefs, and when it is set the donate divider is hidden.
        if (sharedPrefs.getBoolean("hasDonated", false)) {
            donateDivider.setVisibility(View.GONE);

        }
        // When the user comes back from settings with the service running or listener access
        // granted, the sheet from onCreate is closed.
        if (isServiceRunning() || isNotificationListenerEnabled()) {
            if (notificationDialog != null && notificationDialog.isShowing()) {
                notificationDialog.cancel();
            }
        }
        boolean value = Settings.canDrawOverlays(this);
        if(value){
            // This records that overlay permission was seen once, which makes onCreate skip the
            // overlay sheet later. The flag is never set back to false here.
            prefs.edit().putBoolean("whatsabubble", true).apply();
        }
    }


    public void setBubbleOffset(View view) {

        logEvent("clicked_set_bubble_offset");

        // Create AlertDialog
        AlertDialog alertDialog = new AlertDialog.Builder(MenuActivity.this)
                .setMessage(getString(R.string.bubbleOffset))
                .setView(R.layout.dialog_bubble_offset)
                .setPositiveButton("OK", new BubbleOffsetOkListener(this))
                .show();

        // Find the seek bar and its label
        final SeekBar seekBar = (SeekBar) alertDialog.findViewById(R.id.bubbleOffsetSeekBar);
        // The view set by layout ID is inflated only by show(), so the seek bar and label can be
        // found only after show().
        final TextView textView = ((TextView) alertDialog.findViewById(R.id.bubbleOffsetTextView));

        // Set seek bar's progress
        int progress = (int) (10 * sharedPrefs.getFloat("bubbleOffset", 0.2f));
        // The stored offset is a fraction in tenths. For example, the default 0.2f gives progress
        // 2 and the label 20%.
        seekBar.setProgress(progress);
        textView.setText(progress * 10 + "%");

        // Listen to changes in seek bar's progress
        seekBar.setOnSeekBarChangeListener(new BubbleOffsetSeekBarListener(this, textView));
    }

    /**
     * Failures while building the dialog are swallowed, so the tap may then show nothing.
     */
    public void setBubbleSizeClicked(View view) {
        try {
            clickCount++;
            logEvent("clicked_set_bubble_size");
            AlertDialog.Builder bubbleSizeDialog = new AlertDialog.Builder(this);
            bubbleSizeDialog.setTitle(getString(R.string.bubble_size));
            // The selection starts at the stored index, and the default 2 is the middle of the
            // five sizes.
            bubbleSizeDialog.setSingleChoiceItems(this.getResources().getStringArray(R.array.bubbleSize), sharedPrefs.getInt("bubbleSize", 2), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    // The five choices map to 52, 58, 65, 71 and 78 dp, converted to pixels by
                    // ChatBubbleManager.dpToPx. Any other index leaves the size unchanged but is
                    // still stored.
                    switch (which) {
                        case 0:
                            ChatBubbleManager.bubbleSizePx = ChatBubbleManager.dpToPx(52);
                            break;
                        case 1:
                            ChatBubbleManager.bubbleSizePx = ChatBubbleManager.dpToPx(58);
                            break;
                        case 2:
                            ChatBubbleManager.bubbleSizePx = ChatBubbleManager.dpToPx(65);
                            break;
                        case 3:
                            ChatBubbleManager.bubbleSizePx = ChatBubbleManager.dpToPx(71);
                            break;
                        case 4:
                            ChatBubbleManager.bubbleSizePx = ChatBubbleManager.dpToPx(78);
                            break;
                    }
                    sharedPrefs.edit().putInt("bubbleSize", which).apply();
                    String[] bubbleSizes = MenuActivity.this.getResources().getStringArray(R.array.bubbleSize);
                    // The label uses the same string array as the dialog, so the index picks the
                    // same text the user tapped.
                    bubbleSizeText.setText(bubbleSizes[which]);
                    dialog.dismiss();

                }
            });
            AlertDialog alertDialog = bubbleSizeDialog.create();

            alertDialog.show();
        } catch (Exception e) {
        }
    }

    public void setChatBackgroundColorClicked(View view) {
        try {
            clickCount++;
            logEvent("clicked_set_chat_background_color");

            // Create AlertDialog
            colorDialog = new AlertDialog.Builder(MenuActivity.this)
                    .setTitle("Choose Color")
                    .setView(R.layout.dialog_chat_background_color)

                    .show();

            // The adapter gets this.colors, so each grid position matches colors[position] in the
            // click handler below.
            ColorGridAdapter colorAdapter = new ColorGridAdapter(getApplicationContext(), this.colors);
            // The grid exists only after show() has inflated the dialog layout.
            GridView gridview = (GridView) this.colorDialog.findViewById(R.id.gridView1);
            gridview.setAdapter(colorAdapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view2, int position, long id) {
                    Log.e(getClass().getSimpleName(), "color");
                    // Unlike dialogChatColorSelected, this path also updates the button and the
                    // color name, so the screen matches what onCreate shows on the next launch.
                    themeColorButton.setBackgroundColor(colors[position]);
                    ChatBubbleManager.chatBackgroundColor = colors[position];
                    bgDrawable.setColor(colors[position]);
                    themeColorText.setText(getColorName(colors[position]));
                    themeColorText.setVisibility(View.VISIBLE);

                    sharedPrefs.edit().putInt("chatBackgroundColor", colors[position]).apply();
                    colorDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    public void setChatBackgroundImageClicked(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The result is handled in onActivityResult under request 12345.
        startActivityForResult(photoPickerIntent, 12345);
    }

    public void setGroupBubbles(View view) {

        try {
            // Grouping defaults to on. Turning it off happens immediately, while turning it on
            // needs confirmation in a custom dialog.
            groupBubbles = sharedPrefs.getBoolean("groupBubbles", true);
            if (groupBubbles) {
                logEvent("clicked_set_group_bubbles");
                MyNewNotifyingService.groupBubbles = false;
                // The service flag and ChatBubbleManager are updated before the preference is
                // saved, so the running bubbles change at once.
                ChatBubbleManager.clearAllBubbles(false);
                sharedPrefs.edit().putBoolean("groupBubbles", false).apply();
                Log.e("Flag:", groupBubbles + "");

            } else {
                Log.e("Flag:", groupBubbles + "");

                // The listeners are attached after show(), which still works because the buttons
                // belong to the inflated dialogView.
                Dialog whatsappBubbleDialog = new Dialog(MenuActivity.this);

                LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                whatsappBubbleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogView = layoutInflaterAndroid.inflate(R.layout.whatsapp_bubble_dialog, null);

                ImageView confirmButton = dialogView.findViewById(R.id.btnedit);
                ImageView cancelButton = dialogView.findViewById(R.id.btncancel);

                whatsappBubbleDialog.setContentView(dialogView);

                whatsappBubbleDialog.show();
//show the custom dialog and do boolean operation for true and false

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logEvent("clicked_set_group_bubbles");
                        MyNewNotifyingService.groupBubbles = true;
                        ChatBubbleManager.clearAllBubbles(true);
                        sharedPrefs.edit().putBoolean("groupBubbles", true).apply();
                        whatsappBubbleDialog.dismiss();
                    }


                });
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        whatsappBubbleDialog.dismiss();
                    }
                });

            }

        } catch (
                Exception e) {
        }
    }

    public void setMessagePreviewsClicked(View view) {
        // The stored flag is flipped. For example, the default true means the first tap stores
        // false.
        boolean showPreviews = !sharedPrefs.getBoolean("showMessagePreviews", true);
        clickCount++;
        sharedPrefs.edit().putBoolean("showMessagePreviews", showPreviews).apply();
        // The static field is updated as well, so bubbles follow the change without reading the
        // preference.
        ChatBubbleManager.showMessagePreviews = showPreviews;
    }


    public void showDemoBubble(View view) {
        // The assignment stores the enable flag in groupBubbles before testing it. A demo bubble
        // is shown only while the bubble feature is off, and otherwise a toast asks to disable it.
        if (!(groupBubbles = prefs.getBoolean("whatsbubblenable", false))) {
            Bitmap userImage = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher_round);
            Intent notificationIntent = new Intent(appContext, HomeActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent intent = PendingIntent.getActivity(appContext, 1002, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            int icon = R.drawable.ic_emoji_icon;

            o_2 action = new o_2(icon, "IxsaLio", intent);
            ChatBubbleManager chatBubbleManager = new ChatBubbleManager(getApplicationContext());
            chatBubbleManager.refreshBubbles();
            // The demo uses a fixed conversation ID, the launcher icon as avatar and a
            // notification action that opens HomeActivity once.
            chatBubbleManager.addMessage("11223344555544332211","Test", "Hi", userImage, intent, action, 1, true);
        } else {
            Toast.makeText(appContext, "Please disable the Bubble feature", Toast.LENGTH_LONG).show();
        }
    }
}
