/*
 * Checks the home screen: its greeting, profile picture and history button, and the two ways in to
 * the editor. Both paths, camera and gallery, start from an import sheet and go through activity
 * results, which the test answers itself. In the camera tests, the camera permission is either
 * granted before the sheet is used, or refused and then granted from the settings screen.
 * Whichever way the picture arrives, it ends with an Intent to EditActivity carrying the picture's
 * URI as its data.
 */
package fdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalio.tools.R;
import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/** J1 (home), J2 (camera) and J3 (gallery), from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles after setup so that the greeting and profile picture, if they are filled in by posted
     * work, are ready.
     */
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the import sheet and presses one of its buttons; the sheet closes. */
    private void importWith(MainActivity activity, int button) {
        activity.findViewById(R.id.btn_add_photo).performClick();
        // The latest dialog is the sheet the add-photo button just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(button).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void greetsWithTheSavedNameAndShowsTheProfilePicture() throws Exception {
        // The name is stored under the key "prefs" in the "prefs" file, and the profile picture is
        // read from user/picked_dp.png.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("prefs", "Ann").commit();
        Pictures.redBlue(app.getExternalFilesDir("user"), "picked_dp.png");
        MainActivity activity = open();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Same hour bands the screen uses: 5 to 11 morning, 12 to 15 afternoon, 16 to 21 evening,
        // and every other hour night.
        String part = hour >= 5 && hour <= 11 ? "Good Morning" : hour <= 15 && hour >= 12 ? "Good Afternoon"
                : hour >= 16 && hour <= 21 ? "Good Evening" : "Good Night";
        assertEquals("Hello Ann,\n" + part, ((TextView) activity.findViewById(R.id.tv_greeting)).getText().toString());
        ImageView dp = activity.findViewById(R.id.iv_user_dp);
        // Width 200 shows the profile picture is displayed at its own size, unscaled.
        assertEquals(200, ((BitmapDrawable) dp.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.btn_history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraPictureOpensTheEditor() throws Exception {
        // Granting the permission before the sheet opens lets the camera intent go out straight
        // away with request code 33.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = open();
        importWith(activity, R.id.btn_camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(33, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from the app's file provider and points at camera_pick.png, the
        // file created next in the external cache.
        assertEquals("content://com.ixsalio.tools.provider/camera/camera_pick.png", output.toString());

        // the camera app writes its picture to the file behind that URI
        Pictures.redBlue(app.getExternalCacheDir(), "camera_pick.png");
        // The camera result carries no data; the editor is opened on a file URI to the picture
        // that was written.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(app.getExternalCacheDir(), "camera_pick.png")), edit.getData());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ImageView photo = editor.findViewById(R.id.photo_editor_view);
        // 320 is the picture scaled to screen width, as in the editor tests.
        assertEquals(320, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void refusedCameraPermissionLeadsToTheSettingsAndBack() {
        MainActivity activity = open();
        importWith(activity, R.id.btn_camera);
        // Without the permission, the camera button asks for it with request code 44, and the test
        // answers with -1, a denial.
        assertEquals(44, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(44, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertEquals("Camera permission required to capture image", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera permission", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for a result under the same code 44, pointing at this
        // app's details page.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(44, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.ixsalio.tools", settings.intent.getData().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Once the user returns from settings, the camera intent (code 33) is launched when the
        // permission is now held, even though the result was RESULT_CANCELED.
        assertEquals(33, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void galleryPictureOpensTheEditor() {
        MainActivity activity = open();
        importWith(activity, R.id.btn_system_picker);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(22, picker.requestCode);
        Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The picked URI reaches the editor unchanged, and nothing here reads from it.
        assertEquals(picked, edit.getData());
    }
}
