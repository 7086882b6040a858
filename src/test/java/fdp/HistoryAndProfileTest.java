/*
 * Covers the history list of saved copies and the profile screen. The history test first opens the
 * list with no copies, then writes two PNGs and reopens it, checking the rows and what tapping,
 * long-pressing, the profile picture and back each do. The profile test goes from home to the
 * profile screen for a result, changes the name, and imports a picture through a content URI. Home
 * then rebuilds its greeting and picture when control returns to it.
 */
package fdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.tools.R;
import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.ixsano.fulldp.activities.ProfileActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.state.AppState;

/** J6 (history) and J7 (profile). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryAndProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void historyListsCopiesOpensAndDeletesThem() throws Exception {
        // With no PNGs in the copies folder yet, the empty-list message is visible.
        HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_work).getVisibility());

        File copies = app.getExternalFilesDir("copies");
        Pictures.redBlue(copies, "dp_a_.png");
        Pictures.redBlue(copies, "dp_b_.png");
        // The test expects adapter position i to match listed[i], so the list follows the order
        // listFiles returns.
        File[] listed = copies.listFiles();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_work).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown());
        assertTrue(row.getHeight() > 0);
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_logo)).getDrawable()).getBitmap());

        row.performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), saved.getComponent().getClassName());
        // The saved screen gets the copy's absolute path as a plain string, not a file: URI.
        assertEquals(listed[0].getAbsolutePath(), saved.getData().toString());

        // The popup's item listener is called directly with the delete item.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_delete));
        // The file and the toast go at once, but the row only leaves the adapter after a second of
        // looper time has passed.
        assertFalse(listed[1].exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_user_dp).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileKeepsTheNameAndPictureAndHomeRebuilds() throws Exception {
        // AppState is a shared singleton, so the flag is cleared first; that way the true value
        // checked later comes from this run only.
        AppState.INSTANCE.setProfileChanged(false);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.iv_user_dp).performClick();
        ShadowActivity.IntentForResult toProfile = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(445, toProfile.requestCode);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile.intent).setup().get();
        // The default name is New User. Typing stores the new name at once, under the key "prefs"
        // in the preferences file "prefs", with no save button.
        assertEquals("New User", ((EditText) profile.findViewById(R.id.et_user_name)).getText().toString());
        ((EditText) profile.findViewById(R.id.et_user_name)).setText("Ann");
        assertEquals("Ann", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("prefs", null));

        profile.findViewById(R.id.btn_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(442, pick.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File picture = Pictures.redBlue(app.getCacheDir(), "chosen.png");
        // Registering the stream makes the content resolver return the picture's bytes for that
        // URI, standing in for the document provider.
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse("content://docs/chosen"), Files.newInputStream(picture.toPath()));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/chosen")));
        File dp = new File(app.getExternalFilesDir("user"), "picked_dp.png");
        assertTrue(dp.isFile());
        // The chosen picture is copied byte for byte to user/picked_dp.png, the same file the home
        // screen reads.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(dp.toPath())));
        AlertDialog changed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dp changed", shadowOf(changed).getTitle().toString());
        assertTrue(AppState.INSTANCE.getProfileChanged());

        // Home is sent a cancelled result and still shows the new name and the 200 px wide
        // picture, so its rebuild does not depend on the result code.
        shadowOf(home.get()).receiveResult(toProfile.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView greeting = home.get().findViewById(R.id.tv_greeting);
        assertTrue(greeting.getText().toString(), greeting.getText().toString().startsWith("Hello Ann,"));
        assertEquals(200, ((BitmapDrawable) ((ImageView) home.get().findViewById(R.id.iv_user_dp)).getDrawable()).getBitmap().getWidth());
    }
}
