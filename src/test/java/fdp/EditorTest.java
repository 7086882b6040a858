/*
 * Drives the photo editor screen on a generated picture and checks what each control does to the
 * shown photo, its background, the saved PNG and the shared AppState. Before each test, a fresh
 * editor is opened on a new copy of that picture. Every interaction is followed by draining the
 * main looper, so work the editor posts has finished before bitmaps and pixels are read. Two
 * helpers support the tests: one pulls the bitmap out of an ImageView, and one builds
 * multi-pointer touch events for the gesture test. The sizes asserted (320, 160, 640) follow from
 * the 320 px screen width the tests run at.
 */
package fdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.tools.R;
import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import app.editor.fragments.EditFragment;
import app.state.AppState;
import colorpicker.ColorPickerView;

/** J4: the editor, opened on a picture the test makes (red | blue in a yellow frame, 200 x 100). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Rebuilt by open() before every test, so no editor state carries from one test to the next.
     */
    private EditActivity activity;
    private RoundedImageView photo;

    /**
     * Writes the picture to the external cache and hands its file URI to the editor as intent
     * data, which is what the editor loads. setup() runs create, start and resume, and the idle
     * afterwards lets any posted loading finish so that photo already has its bitmap.
     */
    @Before
    public void open() throws Exception {
        File picture = Pictures.redBlue(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pick.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).setData(Uri.fromFile(picture));
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        photo = activity.findViewById(R.id.photo_editor_view);
    }

    /**
     * Idling after the click matters because the editor's handlers may post work to the main
     * thread, and assertions made before it runs would see the old state.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null for any drawable that is not a BitmapDrawable, such as the ColorDrawable a
     * colour swatch puts on the background, so callers only use it where a bitmap is expected.
     */
    private static Bitmap bitmapOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Takes x, y pairs and gives pointer i the id i, so touch(ACTION_MOVE, 130, 70, 230, 70)
     * yields two pointers at (130, 70) and (230, 70); a trailing unpaired value is dropped by the
     * integer division.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button state 0, x and y precision 1, and device id,
        // edge flags, source and flags 0; only the action and pointer positions matter to the
        // gestures.
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The 200 x 100 picture is scaled to the 320 px width keeping its ratio, giving 320 x 160,
     * inside a square 320 px container. The blurred background is 640 wide, twice that.
     */
    @Test
    public void showsThePictureAtScreenWidthOnItsBlurredCopy() {
        Bitmap shown = bitmapOf(photo);
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        assertEquals(320, activity.findViewById(R.id.edit_container).getHeight());
        Bitmap background = bitmapOf(activity.findViewById(R.id.iv_background));
        assertEquals(640, background.getWidth());

        // On the 640 px background the red | blue edge sits at x 320, so x 327 is the point 7 px
        // into the blue that the comment below refers to.
        click(R.id.btn_blur);
        assertTrue(activity.findViewById(R.id.btn_blur).isActivated());
        // radius 5 leaves blue 7 px right of the red | blue edge; radius 20 mixes red into it
        assertEquals(0, Color.red(bitmapOf(activity.findViewById(R.id.iv_background)).getPixel(327, 160)));
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(20);
        // setProgress fires the seek bar listener, and the re-blurred background is only read
        // after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Color.red(bitmapOf(activity.findViewById(R.id.iv_background)).getPixel(327, 160)) > 20);
    }

    /**
     * Picking colour mode leaves only the colour button activated among the panel's buttons. A
     * swatch replaces the blurred background with a plain ColorDrawable of its colour.
     */
    @Test
    public void colourSwatchesAndWheelFillTheBackground() {
        click(R.id.btn_color);
        ViewGroup buttons = activity.findViewById(R.id.btns_container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            assertEquals(buttons.getChildAt(i).getId() == R.id.btn_color, buttons.getChildAt(i).isActivated());
        }
        click(R.id.btn_pink);
        assertEquals(Color.parseColor("#E91E63"), ((ColorDrawable) ((ImageView) activity.findViewById(R.id.iv_background)).getDrawable()).getColor());

        // The wheel is an AlertDialog whose view is the ColorPickerView; the background colour is
        // checked only after the positive button is pressed and the looper is idle.
        click(R.id.btn_pick_color);
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose color", shadowOf(wheel).getTitle().toString());
        ColorPickerView picker = (ColorPickerView) shadowOf(wheel).getView();
        picker.setSelectedColor(0xFF123456);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF123456, ((ColorDrawable) ((ImageView) activity.findViewById(R.id.iv_background)).getDrawable()).getColor());
    }

    /**
     * The first move shifts both fingers by (30, 20) while moving is off. After both switches are
     * on, the next move to (160, 90), (260, 90) is again (30, 20) past that last event, which is
     * where the expected translation comes from. In the spread, the finger distance goes from 100
     * to 200 while the midpoint stays at (210, 90), so scaling changes and translation is not
     * expected to.
     */
    @Test
    public void switchesDriveTheTwoFingerGestures() {
        click(R.id.btn_edit);
        // move starts off: a two-finger drag turns nothing and moves nothing
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50));
        // The pointer index 1, shifted into the action word, marks the second finger going down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 50, 200, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 70, 230, 70));
        assertEquals(0f, photo.getTranslationX(), 0.01f);

        ((Switch) activity.findViewById(R.id.s_move)).setChecked(true);
        // The toast's view is read as a TextView to get the message that confirms the switch took
        // effect.
        assertEquals("Two fingers Move Enabled", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        ((Switch) activity.findViewById(R.id.s_zoom)).setChecked(true);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 90, 260, 90));
        assertEquals(30f, photo.getTranslationX(), 0.5f);
        assertEquals(20f, photo.getTranslationY(), 0.5f);
        // spreading the fingers to twice the distance doubles the size
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 90, 310, 90));
        assertEquals(2f, photo.getScaleX(), 0.05f);
    }

    /**
     * The test has no assertions: it passes as long as toggling the switch and pressing crop throw
     * nothing on a panel built without arguments.
     */
    @Test
    public void editPanelRestoredWithoutArgumentsKeepsWorking() throws Exception {
        // a restored fragment is rebuilt through its no-argument constructor
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.options_container, EditFragment.class.getConstructor().newInstance(), null).commit();
        ((Switch) activity.findViewById(R.id.s_move)).setChecked(true);
        activity.findViewById(R.id.btn_crop).performClick();
    }

    /**
     * Before cropping, x 2 on the middle row lies in the yellow frame. The crop screen is launched
     * for a result with request code 203.
     */
    @Test
    public void cropReplacesThePhotoWithTheCroppedPicture() {
        assertEquals(Pictures.YELLOW, bitmapOf(photo).getPixel(2, 80));
        click(R.id.btn_edit);
        click(R.id.btn_crop);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, started.requestCode);
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());

        // the crop screen's default window leaves out 10% on each side, and with it the frame
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // The button with android.R.id.button1 on the crop screen finishes it with RESULT_OK and a
        // result intent, which is then fed back to the editor as the activity result.
        crop.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // With 10% cut from each side, the frame is gone and the left edge of the shown photo is
        // now red. The new path is a file: URI to a PNG, and AppState holds the same string.
        assertEquals(Pictures.RED, bitmapOf(photo).getPixel(2, 80));
        assertTrue(activity.path.startsWith("file:") && activity.path.endsWith(".png"));
        assertEquals(activity.path, AppState.INSTANCE.getCroppedImageUri());
    }

    /**
     * The effects list has 12 entries, and each row shows a name and a thumbnail bitmap; position
     * 9 is Sepia.
     */
    @Test
    public void effectsListAppliesTheTappedFilterAndItsStrength() {
        click(R.id.btn_effect);
        RecyclerView list = activity.findViewById(R.id.recycler_font);
        assertEquals(12, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder sepia = list.findViewHolderForAdapterPosition(9);
        assertEquals("Sepia", ((TextView) sepia.itemView.findViewById(R.id.iv_filter_name)).getText().toString());
        assertNotNull(bitmapOf(sepia.itemView.findViewById(R.id.iv_logo)));

        sepia.itemView.performClick();
        SeekBar strength = activity.findViewById(R.id.seek_bar);
        assertEquals(View.VISIBLE, strength.getVisibility());
        // Progress 30 is the strength 0.3 the comment below works through: red 0.3 * 91 + 0.7 *
        // 255 = 205.8 and green 0.3 * 76 = 22.8, within the tolerance of 2.
        assertEquals(30, strength.getProgress());
        // sepia 0.3 of red: 0.3 * (91, 76, 61) + 0.7 * (255, 0, 0)
        int pixel = bitmapOf(photo).getPixel(60, 80);
        assertEquals(206, Color.red(pixel), 2);
        assertEquals(23, Color.green(pixel), 2);

        // setProgress alone does not re-apply the filter here: it happens when onStopTrackingTouch
        // is called, which the test invokes by hand through the shadow's listener. At 100 the
        // pixel becomes the full sepia colour.
        strength.setProgress(100);
        ShadowSeekBar shadow = shadowOf(strength);
        shadow.getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        pixel = bitmapOf(photo).getPixel(60, 80);
        assertEquals(91, Color.red(pixel), 2);
        assertEquals(76, Color.green(pixel), 2);

        // Position 6 turns red into cyan 0xFF00FFFF and hides the strength bar as INVISIBLE, so it
        // keeps its place in the layout.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(View.INVISIBLE, strength.getVisibility());
        assertEquals(0xFF00FFFF, bitmapOf(photo).getPixel(60, 80));
    }

    /**
     * Sets a green background, an 8 px border, corner radius 30 and a magenta border. The wheel
     * here updates the border colour before the positive button is pressed. The photo is inverted
     * through position 6 before saving.
     */
    @Test
    public void saveWritesTheEditedSquareAndOpensSavedScreen() throws Exception {
        click(R.id.btn_color);
        click(R.id.btn_green);
        click(R.id.btn_corners);
        assertEquals(Color.WHITE, photo.getBorderColor());
        ((SeekBar) activity.findViewById(R.id.seek_bar_border)).setProgress(8);
        ((SeekBar) activity.findViewById(R.id.seek_bar_roundness)).setProgress(30);
        assertEquals(30f, photo.getCornerRadius(), 0f);
        click(R.id.btn_pick);
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) shadowOf(wheel).getView()).setSelectedColor(0xFFFF00FF);
        assertEquals(0xFFFF00FF, photo.getBorderColor());
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wheel.isShowing());
        click(R.id.btn_effect);
        ((RecyclerView) activity.findViewById(R.id.recycler_font)).findViewHolderForAdapterPosition(6).itemView.performClick();

        click(R.id.btn_save);
        // Saving finishes after the click returns, so the test idles until the saved screen has
        // been started.
        Pictures.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(AppState.INSTANCE.isSaved());
        Bitmap png;
        // The saved screen receives a plain file path as its data, not a file: URI, so the string
        // goes straight into new File.
        try (FileInputStream in = new FileInputStream(new File(saved.getData().toString()))) {
            png = BitmapFactory.decodeStream(in);
        }
        // The PNG is the 320 x 320 edit square. The 160 px tall photo is centred, so its top is at
        // y 80: y 20 is background, y 84 falls within the border rows 80 to 87, and row 160
        // crosses the photo's middle.
        assertEquals(320, png.getWidth());
        assertEquals(320, png.getHeight());
        assertEquals(0xFF00FF00, png.getPixel(160, 20));     // background above the photo
        assertEquals(0xFFFF00FF, png.getPixel(160, 84));     // the 8 px border along its top
        assertEquals(0xFF00FFFF, png.getPixel(60, 160));     // inverted red
        assertEquals(0xFFFFFF00, png.getPixel(260, 160));    // inverted blue
        assertEquals(0xFF00FF00, png.getPixel(1, 81));       // rounded corner shows the background
    }

    /**
     * Right after a save, back finishes the editor with no dialog. A fresh editor on the same
     * intent asks for confirmation instead, and only the positive button finishes it.
     */
    @Test
    public void backLeavesAfterASaveAndAsksOnTheNextEdit() throws Exception {
        click(R.id.btn_save);
        Pictures.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        click(R.id.btn_back);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());

        EditActivity next = Robolectric.buildActivity(EditActivity.class, activity.getIntent()).setup().get();
        next.findViewById(R.id.btn_back).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure ?", shadowOf(ask).getTitle().toString());
        assertFalse(next.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isFinishing());
    }
}
