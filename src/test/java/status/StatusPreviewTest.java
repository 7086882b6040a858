package status;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import app.statussaver.StatusesFragment;

import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.PagerPreviewActivity;
import com.ixsalio.tools.statussaver.RecStatusActivity;
import com.ixsalio.tools.ui.ViewVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import db.StatusItem;
import statustabs.PhotosFragment;
import utils.FileUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preview opened from the grids, the saved Photos/Videos tabs and the video screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusPreviewTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeDocs.register();
    }

    static PagerPreviewActivity preview(Intent intent) {
        return Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup().get();
    }

    static View shownPage(PagerPreviewActivity preview) {
        for (int i = 0; i < preview.viewPager.getChildCount(); i++) {
            if (preview.viewPager.getChildAt(i).isShown()) {
                return preview.viewPager.getChildAt(i);
            }
        }
        return null;
    }

    static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void tappedStatusOpensPreviewWhoseDeleteReloadsTheTab() throws Exception {
        FakeDocs.put(FakeDocs.WA, "a.jpg");
        File second = FakeDocs.put(FakeDocs.WA, "b.jpg");
        RecStatusActivity activity = StatusSaverTest.granted();
        StatusesFragment tab = (StatusesFragment) ((RecStatusActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);
        GridView grid = FakeDocs.waitForGrid(tab.gridView);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(1).findViewById(R.id.click_card).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("position", -1));

        PagerPreviewActivity preview = preview(started.intent);
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertNotNull(((ImageView) shownPage(preview).findViewById(R.id.previewImage)).getDrawable());
        preview.findViewById(R.id.previewDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertEquals(10, shadowOf(preview).getResultCode());

        shadowOf(activity).receiveResult(started.intent, 10, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.gridView.getAdapter().getCount());
        assertTrue(tab.statuses.get(0).path.endsWith("a.jpg"));
    }

    @Test
    public void previewSavesSharesRepostsAndPlaysVideos() throws Exception {
        File video = FakeDocs.put(FakeDocs.W4B, "v.mp4");
        File image = FakeDocs.put(FakeDocs.WA, "p.png");
        ArrayList<StatusItem> items = new ArrayList<>();
        items.add(new StatusItem(FakeDocs.doc(FakeDocs.W4B, "v.mp4")));
        items.add(new StatusItem(image.getAbsolutePath()));
        PagerPreviewActivity preview = preview(new Intent(app, PagerPreviewActivity.class)
                .putParcelableArrayListExtra("images", items).putExtra("position", 0).putExtra("statusdownload", ""));

        preview.findViewById(R.id.previewSave).performClick();
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(FileUtils.saveFolder("Videos"), "v.mp4").toPath()));
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.previewRepost).performClick();
        Intent repost = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", repost.getPackage());
        assertEquals(Uri.parse(items.get(0).path), repost.getParcelableExtra(Intent.EXTRA_STREAM));

        shownPage(preview).findViewById(R.id.previewPlay).performClick();
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(ViewVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(items.get(0).path, play.getStringExtra("path"));

        preview.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, shownPage(preview).findViewById(R.id.previewPlay).getVisibility());
        preview.findViewById(R.id.previewSave).performClick();
        assertTrue(new File(FileUtils.saveFolder("Images"), "p.png").exists());
        preview.findViewById(R.id.previewShare).performClick();
        Intent share = sent(shadowOf(preview).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(image.toPath()), app.getContentResolver().openInputStream(stream).readAllBytes());
        assertEquals(0, shadowOf(preview).getResultCode());
    }

    @Test
    public void savedTabsListTheSaveFolderToShareAndDelete() throws Exception {
        File photo = FakeDocs.put("Download/IxsaLio/Images", "s.png");
        File clip = FakeDocs.put("Download/IxsaLio/Videos", "s.mp4");
        RecStatusActivity activity = Robolectric.buildActivity(RecStatusActivity.class).setup().get();
        ((View) activity.tabLayout.g(3).e.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecStatusActivity.TabPagerAdapter pages = (RecStatusActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        PhotosFragment photos = (PhotosFragment) pages.fragments.get(2);
        PhotosFragment videos = (PhotosFragment) pages.fragments.get(3);
        assertEquals(1, photos.gridView.getAdapter().getCount());
        assertEquals(clip.getAbsolutePath(), videos.items.get(0).path);

        View cell = videos.gridView.getChildAt(0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.play).getVisibility());
        cell.findViewById(R.id.shareIV).performClick();
        Intent video = sent(shadowOf(activity).getNextStartedActivity());
        assertEquals("video/*", video.getType());
        Uri stream = video.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), app.getContentResolver().openInputStream(stream).readAllBytes());
        cell.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("download", started.intent.getStringExtra("statusdownload"));

        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        photos.gridView.getChildAt(0).findViewById(R.id.shareIV).performClick();
        Intent picture = sent(shadowOf(activity).getNextStartedActivity());
        assertEquals("image/*", picture.getType());
        stream = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), app.getContentResolver().openInputStream(stream).readAllBytes());
        ((CheckBox) photos.gridView.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        assertEquals(View.VISIBLE, photos.actionLayout.getVisibility());
        photos.V.findViewById(R.id.deleteIV).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        assertEquals(0, photos.gridView.getAdapter().getCount());

        FakeDocs.put("Download/IxsaLio/Images", "t.png");
        shadowOf(activity).receiveResult(started.intent, 10, null);
        assertEquals(0, photos.items.size());
        assertEquals(1, videos.items.size());
    }

    /** Plays the video that the preview started with intent shows. */
    static ViewVideoActivity play(Intent intent) {
        PagerPreviewActivity preview = preview(intent);
        shownPage(preview).findViewById(R.id.previewPlay).performClick();
        return Robolectric.buildActivity(ViewVideoActivity.class, shadowOf(preview).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void videoScreenSavesSharesAndDeletesLiveAndSavedVideos() throws Exception {
        File clip = FakeDocs.put(FakeDocs.WA, "w.mp4");
        byte[] bytes = Files.readAllBytes(clip.toPath());
        RecStatusActivity activity = StatusSaverTest.granted();
        StatusesFragment tab = (StatusesFragment) ((RecStatusActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);
        FakeDocs.waitForGrid(tab.gridView);
        shadowOf(Looper.getMainLooper()).idle();
        tab.gridView.getChildAt(0).findViewById(R.id.click_card).performClick();
        ViewVideoActivity screen = play(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertFalse(screen.getActionBar().isShowing());
        assertEquals(FakeDocs.doc(FakeDocs.WA, "w.mp4"), shadowOf((VideoView) screen.findViewById(R.id.image)).getVideoURIString());

        screen.findViewById(R.id.save).performClick();
        File saved = new File(FileUtils.saveFolder("Videos"), "w.mp4");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        screen.findViewById(R.id.share).performClick();
        Intent live = sent(shadowOf(screen).getNextStartedActivity());
        assertEquals(Uri.parse(FakeDocs.doc(FakeDocs.WA, "w.mp4")), live.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/*", live.getType());
        screen.findViewById(R.id.delete).performClick();
        assertFalse(clip.exists());
        assertTrue(screen.isFinishing());

        ((View) activity.tabLayout.g(3).e.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotosFragment videos = (PhotosFragment) ((RecStatusActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(3);
        videos.gridView.getChildAt(0).performClick();
        ViewVideoActivity again = play(shadowOf(activity).getNextStartedActivityForResult().intent);
        again.findViewById(R.id.save).performClick();
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        again.findViewById(R.id.share).performClick();
        Intent kept = sent(shadowOf(again).getNextStartedActivity());
        assertEquals("video/*", kept.getType());
        Uri stream = kept.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(bytes, app.getContentResolver().openInputStream(stream).readAllBytes());
        again.findViewById(R.id.delete).performClick();
        assertFalse(saved.exists());
    }
}
