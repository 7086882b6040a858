package bubchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bubble.AnimationProgress;
import app.bubble.BubblesManager;
import app.bubble2.ChatBubbleManager;
import app.bubble2.BubbleStateCallback;
import app.bubble2.ChatConversation;

import com.ixsalio.tools.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

/** Issue 7, the bubble settings screen (MenuActivity) with its sheets and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class BubbleSettingsTest extends ChatTestBase {
    private static final ComponentName LISTENER = new ComponentName("com.ixsalio.tools", MyNewNotifyingService.class.getName());

    private SharedPreferences named() {
        return app.getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", 0);
    }

    private SharedPreferences defaults() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Overlays allowed, listener access given and the service running: no sheet opens. */
    private MenuActivity settings(String action) {
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", LISTENER.flattenToString());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = LISTENER;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        return Robolectric.buildActivity(MenuActivity.class, new Intent(action)).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overlaySheetAsksForThePermissionAndADenialCloses() {
        ShadowSettings.setCanDrawOverlays(false);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertTrue(activity.overlayDialog.isShowing());

        activity.overlayDialog.findViewById(R.id.btn_overlay).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);

        assertEquals("Please give overlay Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationAccessSheetSendsToSettingsAndComesBackOnceGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity activity = controller.get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.btn_notification_access).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        idle(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", LISTENER.flattenToString());
        idle(1500);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        controller.pause().resume();
        assertFalse(sheet.isShowing());
        assertTrue(defaults().getBoolean("whatsabubble", false));
    }

    @Test
    public void backOnTheAccessSheetClosesTheScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enableStartsTheListenerAndDisableStoresIt() {
        defaults().edit().putBoolean("whatsbubblenable", false).commit();
        MenuActivity activity = settings(null);
        assertEquals("Enable", text(activity, R.id.txt_enable_disable));

        click(activity, R.id.txt_enable_disable);
        assertEquals("Disable", text(activity, R.id.txt_enable_disable));
        assertEquals(MyNewNotifyingService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(defaults().getBoolean("whatsbubblenable", false));

        click(activity, R.id.txt_enable_disable);
        assertEquals("Enable", text(activity, R.id.txt_enable_disable));
        assertFalse(defaults().getBoolean("whatsbubblenable", true));
    }

    @Test
    public void darkModeAndSoundSwitchesStoreTheirSettings() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MenuActivity activity = settings(null);

        click(activity, R.id.switch_dark_mode_bubble);
        assertTrue(named().getBoolean("whatsbubbledarkmode", false));
        click(activity, R.id.soundenable);
        assertTrue(defaults().getBoolean("whatsbubblenablesound", false));
        assertTrue(activity.findViewById(R.id.bubble_sound_punch_name).isShown());
        click(activity, R.id.soundenable);
        assertFalse(defaults().getBoolean("whatsbubblenablesound", true));
        assertFalse(activity.findViewById(R.id.bubble_sound_punch_name).isShown());
    }

    @Test
    public void bubbleSizeDialogStoresTheChosenSize() {
        MenuActivity activity = settings(null);
        activity.setBubbleSizeClicked(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        shadowOf(dialog).clickOnItem(4);

        assertEquals(4, named().getInt("bubbleSize", 2));
        assertEquals("Very large", text(activity, R.id.bubble_size_text));
        assertEquals(ChatBubbleManager.dpToPx(78), ChatBubbleManager.bubbleSizePx);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offsetDialogStoresAndAppliesTheHiddenPart() {
        startService(true);
        MenuActivity activity = settings(null);
        activity.setBubbleOffset(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar seekBar = dialog.findViewById(R.id.bubbleOffsetSeekBar);
        TextView label = dialog.findViewById(R.id.bubbleOffsetTextView);
        assertEquals(2, seekBar.getProgress());
        assertEquals("20%", label.getText().toString());

        seekBar.setProgress(5);
        assertEquals("50%", label.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(0.5f, named().getFloat("bubbleOffset", 0f), 0.001f);
        assertEquals(0.5f, AnimationProgress.visibleFraction, 0.001f);
    }

    @Test
    public void colourGridSetsTheChatColour() {
        MenuActivity activity = settings(null);
        activity.setChatBackgroundColorClicked(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = dialog.findViewById(R.id.gridView1);
        assertEquals(36, grid.getAdapter().getCount());

        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);

        assertEquals(activity.colors[5], named().getInt("chatBackgroundColor", 0));
        assertEquals(activity.colors[5], ChatBubbleManager.chatBackgroundColor);
        assertEquals("Dodger Blue", text(activity, R.id.theme_color_text));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wallpaperIsPickedTurnedUprightSavedAndDeleted() throws Exception {
        File photo = new File(app.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        MenuActivity activity = settings("changeBg");

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 50 && named().getString("whatsbubbleBgImage", null) == null; i++) {
            Thread.sleep(100);
        }
        idle(100);

        assertEquals("beach.jpg", named().getString("whatsbubbleBgImageName", null));
        assertTrue(new File(named().getString("whatsbubbleBgImage", null), "profile.jpg").isFile());
        assertEquals(20, ChatBubbleManager.backgroundImage.getWidth());
        assertEquals(40, ChatBubbleManager.backgroundImage.getHeight());
        assertEquals("beach.jpg", text(activity, R.id.bubble_bg_image_file_name));
        assertEquals("Change", text(activity, R.id.bubble_set_bg_image));

        click(activity, R.id.delete_bubble_wallpaper);
        assertNull(named().getString("whatsbubbleBgImage", null));
        assertNull(ChatBubbleManager.backgroundImage);
        assertEquals("Select", text(activity, R.id.bubble_set_bg_image));
    }

    @Test
    public void groupBubblesAsksBeforeGroupingAndTheServiceFollows() {
        // a fresh install groups, and the first tap turns grouping off without asking
        service = Robolectric.buildService(MyNewNotifyingService.class).create().get();
        post(notification("Alice", "hi", 1000L, true).build());
        assertNotNull(chat(1, "Alice"));
        MenuActivity activity = settings(null);
        activity.setGroupBubbles(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(named().getBoolean("groupBubbles", true));
        post(notification("Alice", "ungrouped now", 1500L, true).build());
        assertNotNull(chat(-3, "Alice"));

        activity.setGroupBubbles(null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnedit).performClick();
        assertTrue(named().getBoolean("groupBubbles", false));
        assertTrue(MyNewNotifyingService.groupBubbles);
        assertTrue(((java.util.List<?>) ChatBubbleManager.bubbleGroupsByLevel.get(-3)).isEmpty());
        post(notification("Bob", "grouped now", 2000L, true).build());
        assertNotNull(chat(1, "Bob"));
    }

    @Test
    public void messagePreviewsTurnOffAndOn() {
        startService(true);
        post(notification("Alice", "hi", 1000L, true).build());
        assertEquals("hi", preview);
        MenuActivity activity = settings(null);

        activity.setMessagePreviewsClicked(null);
        post(notification("Alice", "there?", 2000L, true).build());
        assertNull(preview);
        assertFalse(named().getBoolean("showMessagePreviews", true));
        activity.setMessagePreviewsClicked(null);
        post(notification("Alice", "hello?", 3000L, true).build());
        assertEquals("hello?", preview);
    }

    @Test
    public void demoBubbleShowsWhileTheFeatureIsOffAndOpensATestChat() {
        defaults().edit().putBoolean("whatsbubblenable", false).commit();
        // notification access given: the system binds the listener, whose manager listens for turns
        startService(true);
        MenuActivity activity = settings(null);
        ArrayList<View> demoButton = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(demoButton, "Show a demo bubble", View.FIND_VIEWS_WITH_TEXT);
        demoButton.get(0).performClick();
        idle(3000);
        ChatConversation demo = chat(1, "11223344555544332211");

        open(1, "11223344555544332211");

        View window = ((BubbleStateCallback) demo.bubbleView.stateCallback).parent.manager.bubbleView;
        assertTrue(window.isAttachedToWindow());
        assertEquals("Test", ((TextView) window.findViewById(R.id.chatTitle)).getText().toString());
        assertEquals("Demo Bubble", ((TextView) window.findViewById(R.id.chatDescription)).getText().toString());
        assertEquals("Hiii", texts(window.findViewById(R.id.messagesLinearLayout)).get(1));
        // turning the phone re-places the demo chat window for the new width
        RuntimeEnvironment.setQualifiers("+land");
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle(1000);
        assertTrue(window.isAttachedToWindow());
        assertTrue(ChatBubbleManager.screenWidth > ChatBubbleManager.screenHeight);
        assertEquals(ChatBubbleManager.screenWidth - ChatBubbleManager.bubbleSizePx - ChatBubbleManager.dpToPx(12),
                BubblesManager.getInstance().getContainerParams(window).width);

        defaults().edit().putBoolean("whatsbubblenable", true).commit();
        activity.showDemoBubble(null);
        assertEquals("Please disable the Bubble feature", ShadowToast.getTextOfLatestToast());
    }

    /** A picker's provider whose name look-up answers once the test lets it. */
    public static class Picker extends QueryProvider {
        static final CountDownLatch named = new CountDownLatch(1);

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            try {
                named.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }
    }

    private void pick(MenuActivity activity, Uri picture) throws InterruptedException {
        activity.setChatBackgroundImageClicked(null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        // the screen lays out again while the picker still looks the name up
        idle(100);
        Picker.named.countDown();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0 && !activity.findViewById(R.id.bubble_bg_image_file_name).isShown(); i++) {
            Thread.sleep(100);
            idle(10);
        }
    }

    @Test
    public void wallpaperChangesAndADamagedPictureIsNotSaved() throws Exception {
        // an earlier wallpaper's name is on screen
        named().edit().putString("whatsbubbleBgImageName", "beach.jpg").commit();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri sea = Uri.parse("content://bubchat.picker/sea.jpg");
        Robolectric.setupContentProvider(Picker.class, "bubchat.picker");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(sea, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        MenuActivity activity = settings(null);

        pick(activity, sea);
        assertEquals("sea.jpg", text(activity, R.id.bubble_bg_image_file_name));
        assertEquals(30, ChatBubbleManager.backgroundImage.getWidth());
        assertNotNull(named().getString("whatsbubbleBgImage", null));

        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File damaged = new File(app.getCacheDir(), "damaged.jpg");
        try (FileOutputStream out = new FileOutputStream(damaged)) {
            out.write(new byte[] {1, 2, 3});
        }
        pick(activity, Uri.fromFile(damaged));
        assertEquals("Something went wrong! Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Select", text(activity, R.id.bubble_set_bg_image));
        assertNull(named().getString("whatsbubbleBgImageName", null));
    }

    @Test
    public void backButtonFinishes() {
        MenuActivity activity = settings(null);
        click(activity, R.id.btnBackMain);
        assertTrue(activity.isFinishing());
    }
}
