/*
 * Robolectric tests for SavedActivity, opened on a freshly written 200 x 100 PNG in the external
 * "saved" directory. They check that the picture reaches the image view and that the set-photo,
 * share and save buttons start the expected intents. Native graphics mode makes bitmap encoding
 * and decoding real, so pixel sizes and file bytes can be compared. The save path is traced
 * through the media permission, a create-document result, copying that ends with a toast posted to
 * the main looper, and a second copy in the "copies" directory.
 */
package fdp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.ixsalio.tools.R;
import com.ixsano.fulldp.activities.SavedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** J5: the saved screen, opened on a PNG the test makes where the editor saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedScreenTest {
    /**
     * Both media permissions are asked for together and in this order, because the array is
     * compared element by element with the activity's request.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private final Application app = RuntimeEnvironment.getApplication();
    private File png;
    private SavedActivity activity;

    @Before
    public void open() throws Exception {
        // Rewritten before each test, so every test starts from an intact file even though
        // failedSaveShowsNoConfirmation deletes it.
        png = Pictures.redBlue(app.getExternalFilesDir("saved"), "dp_1.png");
        // The data URI is the bare absolute path, parsed with no scheme.
        Intent intent = new Intent(app, SavedActivity.class).setData(Uri.parse(png.getAbsolutePath()));
        // setup() drives create, start and resume, so the views and click handlers exist before
        // any test touches them.
        activity = Robolectric.buildActivity(SavedActivity.class, intent).setup().get();
    }

    @Test
    public void setsTheProfilePhotoThroughWhatsApp() {
        // A width of 200 shows that the decoded test picture itself reached the view.
        assertEquals(200, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_logo)).getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.btn_set_dp).performClick();
        // The chooser is expected to be started for a result with code 55, wrapping the attach
        // intent in EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(55, chooser.requestCode);
        Intent attach = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.whatsapp/com.whatsapp.SetAsProfilePhoto", attach.getComponent().flattenToString());
        // The file leaves the app as a content URI under the provider's "files" path rather than
        // as a raw path, and the read-grant flag lets the receiving app open it.
        assertEquals("content://com.ixsalio.tools.provider/files/saved/dp_1.png", attach.getData().toString());
        assertEquals("image/*", attach.getType());
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Only a RESULT_OK answer to the chooser produces the thank-you toast.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("Thanks for choosing Tools for creating your Display Pictures", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheFile() throws Exception {
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the shared URI back through the content resolver must give exactly the bytes on
        // disk, which proves the URI maps to the same file.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void savesInTheGalleryAndInTheHistory() throws Exception {
        // Granting first sends the click straight to the create-document picker instead of a
        // permission request.
        shadowOf(app).grantPermissions(MEDIA);
        activity.findViewById(R.id.btn_save_in_gallery).performClick();
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, create.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        assertEquals("image/png", create.intent.getType());

        // the document the user creates in the system picker
        Uri chosen = Uri.parse("content://com.android.providers.media.documents/document/image%3A9");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // Robolectric hands this in-memory stream to whoever opens the chosen URI for writing, so
        // the saved bytes can be checked afterwards.
        shadowOf(app.getContentResolver()).registerOutputStream(chosen, document);
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // The copy finishes off the main thread and posts its toast back, so the looper is pumped
        // until that text appears.
        Pictures.idleUntil(() -> "Your photo has been saved in the phone's gallery".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Your photo has been saved in the phone's gallery", ShadowToast.getTextOfLatestToast());
        byte[] bytes = Files.readAllBytes(png.toPath());
        assertArrayEquals(bytes, document.toByteArray());
        // Saving also leaves exactly one copy in the "copies" directory, with a dp_ prefix and
        // _.png suffix and the same bytes.
        File[] copies = app.getExternalFilesDir("copies").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().startsWith("dp_") && copies[0].getName().endsWith("_.png"));
        assertArrayEquals(bytes, Files.readAllBytes(copies[0].toPath()));
    }

    @Test
    public void failedSaveShowsNoConfirmation() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        activity.findViewById(R.id.btn_save_in_gallery).performClick();
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        // With the source gone before the result arrives, the copy cannot succeed.
        png.delete();
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/dp")));
        // No toast ever comes here, so idleUntil uses its full five-second budget before the null
        // check.
        Pictures.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryWaitsForTheUsersAnswer() {
        activity.findViewById(R.id.btn_save_in_gallery).performClick();
        assertArrayEquals(MEDIA, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Code 1 with results 0 and -1, one granted and one denied, is enough for the refusal
        // toast.
        activity.onRequestPermissionsResult(1, MEDIA, new int[] {0, -1});
        assertEquals("Storage permission is required to save the photo", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_save_in_gallery).performClick();
        // The shadow grant is set as well as the answer of two zeros, so both ways of checking the
        // permission agree.
        shadowOf(app).grantPermissions(MEDIA);
        activity.onRequestPermissionsResult(1, MEDIA, new int[] {0, 0});
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, create.requestCode);

        // An OK result whose intent carries no data URI gives the invalid-path toast instead of a
        // save.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Please choose a valid file/path", ShadowToast.getTextOfLatestToast());
    }
}
