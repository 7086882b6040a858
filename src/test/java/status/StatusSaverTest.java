/*
 * Runs the status screen of RecStatusActivity end to end under Robolectric. Each case builds the
 * activity, reaches its fragments through the pager adapter's fragments list, and answers the
 * storage-access dialog. It does that by tapping the dialog's grant button and feeding a result to
 * the folder picker the activity starts. FakeDocs supplies the files and document-tree URIs the
 * listing reads, and setUp registers it before every case. Grid cells are read only after the main
 * looper is idled. One case lowers Build.VERSION.SDK_INT to 29 to take the file-path route, which
 * tearDown undoes.
 */
package status;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import app.statussaver.BusinessStatusesFragment;
import app.statussaver.StatusesFragment;

import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.RecStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import statustabs.PhotosFragment;
import statustabs.VideosFragment;
import utils.FileUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The status screen from RecStatusActivity: tabs, listing, access grant, select, save, delete. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeDocs.register();
    }

    @After
    public void tearDown() {
        // SDK_INT is a static field changed by reflection, so it is put back to 35 after every
        // case, undoing the 29 the legacy-folder case sets.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    static RecStatusActivity open() {
        // setup() runs the activity through create, start and resume, so its dialogs and fragments
        // exist when this returns.
        return Robolectric.buildActivity(RecStatusActivity.class).setup().get();
    }

    static Object page(RecStatusActivity activity, int i) {
        // Index i follows tab order: 0 WhatsApp, 1 Business, 2 Photos, 3 Videos, as the first case
        // asserts.
        return ((RecStatusActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(i);
    }

    /** The screen, once the WhatsApp statuses folder is granted through its dialog. */
    static RecStatusActivity granted() {
        RecStatusActivity activity = open();
        pick(activity, FakeDocs.tree(FakeDocs.WA));
        return activity;
    }

    /** Taps "Grant access" in the top dialog and answers the folder picker with folder (or nothing). */
    static ShadowActivity.IntentForResult pick(RecStatusActivity activity, Uri folder) {
        // Idling lets the dialog shown after resume, or re-shown after a previous pick, come up
        // before it is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog top = null;
        // Keeps the last dialog still showing, taken as the one on top; with none showing, top
        // stays null and the click below throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            top = dialog.isShowing() ? dialog : top;
        }
        top.findViewById(R.id.btn_saf_grant).performClick();
        // The grant tap made the activity start the folder picker for result; its intent and
        // request code are returned so callers can check them.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Result code -1 is Activity.RESULT_OK; a null folder sends that result with no data
        // intent, as a picker closed without a choice would.
        shadowOf(activity).receiveResult(picker.intent, -1, folder == null ? null : new Intent().setData(folder));
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Idles first so the grid has laid out its children; i is a child index, which matches the
     * adapter position only while the grid is scrolled to the top.
     */
    static View cell(GridView grid, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getChildAt(i);
    }

    /** A tap as the user makes it: the box's listener acts only while it is pressed. */
    private static void tapAsUser(CheckBox box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    @Test
    public void screenShowsFourTabsInThePagerAndBackFinishes() {
        RecStatusActivity activity = open();
        // The first tab is selected on open, and the titles below are checked in the same order as
        // the pager's fragments.
        assertTrue(activity.tabLayout.g(0).e.isSelected());
        String[] titles = {"Whatsapp", "WA Business", "Photos", "Videos"};
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) activity.tabLayout.g(i).e;
            assertEquals(titles[i], tab.getText().toString());
            assertTrue(tab.isShown());
        }
        assertTrue(page(activity, 0) instanceof StatusesFragment);
        assertTrue(page(activity, 1) instanceof BusinessStatusesFragment);
        assertTrue(page(activity, 2) instanceof PhotosFragment);
        assertTrue(page(activity, 3) instanceof VideosFragment);
        ((View) activity.tabLayout.g(2).e.getParent()).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(((PhotosFragment) page(activity, 2)).V.isShown());
        // Moving the pager directly moves the tab selection as well, so pager and tabs follow each
        // other both ways.
        activity.viewPager.setCurrentItem(3);
        assertTrue(activity.tabLayout.g(3).e.isSelected());
        assertFalse(activity.tabLayout.g(2).e.isSelected());
        activity.findViewById(R.id.backIV).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsGrantedStatusesWithPlayMarkOnVideos() throws Exception {
        FakeDocs.put(FakeDocs.WA, "a.jpg");
        FakeDocs.put(FakeDocs.WA, "b.mp4");
        // .nomedia is left out of the listing: three files give two grid items.
        FakeDocs.put(FakeDocs.WA, ".nomedia");
        StatusesFragment tab = (StatusesFragment) page(granted(), 0);
        GridView grid = FakeDocs.waitForGrid(tab.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // A status listed from a granted tree has as its path the document URI that FakeDocs.doc
        // gives, not a file path.
        assertEquals(FakeDocs.doc(FakeDocs.WA, "a.jpg"), tab.statuses.get(0).path);
        // The play mark is hidden on the image cell and shown on the video cell.
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.play).getVisibility());
    }

    @Test
    public void listsLegacyFoldersAndBusinessOnlyWhenInstalled() throws Exception {
        // At SDK 29 the screen lists the folders by file path without asking for a grant, so no
        // pick is made in this case.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        File status = FakeDocs.put(FakeDocs.WA, "a.jpg");
        FakeDocs.put(FakeDocs.W4B, "b.jpg");
        FakeDocs.put(FakeDocs.W4B, "c.mp4");
        RecStatusActivity activity = open();
        StatusesFragment tab0 = (StatusesFragment) page(activity, 0);
        assertEquals(1, FakeDocs.waitForGrid(tab0.gridView).getAdapter().getCount());
        assertEquals(status.getAbsolutePath(), tab0.statuses.get(0).path);
        // While the Business app is not installed, its tab gets no adapter at all.
        assertNull(((BusinessStatusesFragment) page(activity, 1)).gridView.getAdapter());

        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        shadowOf(app.getPackageManager()).installPackage(business);
        // A new activity, opened after the install, lists both Business files by absolute path.
        BusinessStatusesFragment tab1 = (BusinessStatusesFragment) page(open(), 1);
        assertEquals(2, FakeDocs.waitForGrid(tab1.gridView).getAdapter().getCount());
        assertEquals(FakeDocs.ext(FakeDocs.W4B + "/b.jpg").getAbsolutePath(), tab1.allItems.get(0).path);
    }

    @Test
    public void pickerResultKeepsAStatusesFolderAndListsIt() throws Exception {
        FakeDocs.put(FakeDocs.WA, "a.jpg");
        RecStatusActivity activity = open();
        StatusesFragment tab = (StatusesFragment) page(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text names the .Statuses folder.
        assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().contains(".Statuses"));
        Uri tree = FakeDocs.tree(FakeDocs.WA);
        // A wrong folder is picked first, which brings the dialog back; the right tree follows.
        pick(activity, FakeDocs.tree("Download"));
        ShadowActivity.IntentForResult picker = pick(activity, tree);
        // The WhatsApp folder is asked for with request code 201 and ACTION_OPEN_DOCUMENT_TREE.
        assertEquals(201, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The first dialog and the one re-shown after the wrong pick are both closed, and the tab
        // lists its one status at once.
        assertFalse(dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, tab.gridView.getAdapter().getCount());
        // The granted tree is kept in default preferences under whatsapp_saf_uri, and its
        // permission is persisted.
        assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("whatsapp_saf_uri", ""));
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void businessTabGrantsItsFolderAndSavesIntoTheSameSaveFolder() throws Exception {
        FakeDocs.put(FakeDocs.W4B, "x.png");
        FakeDocs.put(FakeDocs.W4B, "y.png");
        // Deleted after the listing, so its save fails.
        File gone = FakeDocs.put(FakeDocs.W4B, "z.png");
        // A saved copy of x.png already exists with one byte, which the save must leave alone.
        File savedBefore = new File(FileUtils.saveFolder("Images"), "x.png");
        savedBefore.getParentFile().mkdirs();
        Files.write(savedBefore.toPath(), new byte[]{1});
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        shadowOf(app.getPackageManager()).installPackage(business);
        RecStatusActivity activity = open();
        BusinessStatusesFragment tab = (BusinessStatusesFragment) page(activity, 1);
        Uri tree = FakeDocs.tree(FakeDocs.W4B);
        // With the Business app installed both folders are asked for: after a wrong pick, the
        // Business grant (202) is on top and is answered before the WhatsApp one (201).
        pick(activity, FakeDocs.tree("Download"));
        assertEquals(202, pick(activity, tree).requestCode);
        assertEquals(201, pick(activity, FakeDocs.tree(FakeDocs.WA)).requestCode);
        // No dialog stays open once both folders are granted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        activity.viewPager.setCurrentItem(1);
        assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("whatsapp_business_saf_uri", ""));
        // Three are listed, including z.png, which is deleted next.
        assertEquals(3, tab.gridView.getAdapter().getCount());

        tapAsUser(tab.selectAllBox);
        gone.delete();
        // Saving all three: z.png fails, so the partial-failure toast shows; x.png keeps its one
        // byte and y.png is written.
        tab.V.findViewById(R.id.downloadIV).performClick();
        assertEquals("Couldn't Saved Some Files", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(savedBefore.toPath()));
        assertTrue(new File(FileUtils.saveFolder("Images"), "y.png").exists());
        activity.viewPager.setCurrentItem(2);
        // The Photos tab lists the save folder's images: the kept x.png plus the new y.png make
        // two, since z.png was never saved.
        assertEquals(2, ((PhotosFragment) page(activity, 2)).items.size());
    }

    @Test
    public void pickerResultWithAnotherFolderAsksAgainAndCancelLeaves() {
        RecStatusActivity activity = open();
        // A picker closed without a folder leaves the grant dialog showing.
        pick(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        pick(activity, FakeDocs.tree("Download"));
        Dialog again = ShadowDialog.getLatestDialog();
        // A folder other than the statuses one re-shows the dialog with the wrong-directory text
        // and stores nothing.
        assertEquals(app.getString(R.string.saf_wrong_directory), ((TextView) again.findViewById(R.id.text)).getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("whatsapp_saf_uri", "").isEmpty());
        // Cancel closes the dialog and finishes the activity.
        again.findViewById(R.id.btn_saf_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(again.isShowing());
    }

    @Test
    public void selectsSavesOnceAndDeletes() throws Exception {
        // Four statuses, one with the .rmvb extension, which is saved with the videos just like
        // the .mp4.
        File image = FakeDocs.put(FakeDocs.WA, "a.png");
        File video = FakeDocs.put(FakeDocs.WA, "b.mp4");
        File old = FakeDocs.put(FakeDocs.WA, "c.png");
        File rmvb = FakeDocs.put(FakeDocs.WA, "d.rmvb");
        // c.png is already saved with one byte, to show that saving does not overwrite it.
        File savedBefore = new File(FileUtils.saveFolder("Images"), "c.png");
        savedBefore.getParentFile().mkdirs();
        Files.write(savedBefore.toPath(), new byte[]{1});
        StatusesFragment tab = (StatusesFragment) page(granted(), 0);
        GridView grid = FakeDocs.waitForGrid(tab.gridView);

        ((CheckBox) cell(grid, 0).findViewById(R.id.checkbox)).performClick();
        // A plain click on a cell's box counts, unlike select-all; one ticked box shows the action
        // bar.
        assertEquals(View.VISIBLE, tab.actionLayout.getVisibility());
        assertEquals(1, tab.selectedStatuses.size());
        tapAsUser(tab.selectAllBox);
        // Select-all ticks all four.
        assertEquals(4, tab.selectedStatuses.size());
        // one item unticked again unticks select-all, whose next tap selects every item
        ((CheckBox) cell(grid, 0).findViewById(R.id.checkbox)).performClick();
        assertFalse(tab.selectAllBox.isChecked());
        tapAsUser(tab.selectAllBox);
        assertEquals(4, tab.selectedStatuses.size());

        tab.V.findViewById(R.id.downloadIV).performClick();
        // The success toast shows even though c.png was already saved, and its saved copy still
        // holds the one byte.
        assertEquals("All Status Are Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(FileUtils.saveFolder("Images"), "a.png").length() > 0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(FileUtils.saveFolder("Videos"), "b.mp4").toPath()));
        assertArrayEquals(Files.readAllBytes(rmvb.toPath()), Files.readAllBytes(new File(FileUtils.saveFolder("Videos"), "d.rmvb").toPath()));
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(savedBefore.toPath()));
        // The action bar hides after saving.
        assertEquals(View.GONE, tab.actionLayout.getVisibility());

        ((CheckBox) cell(grid, 0).findViewById(R.id.checkbox)).performClick();
        ((CheckBox) cell(grid, 2).findViewById(R.id.checkbox)).performClick();
        // Cells 0 and 2, a.png and c.png, are ticked; the delete dialog's negative button is the
        // one that confirms.
        tab.V.findViewById(R.id.deleteIV).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(image.exists());
        assertFalse(old.exists());
        assertTrue(video.exists());
        // Two remain, b.mp4 and d.rmvb, with the video now first.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(tab.statuses.get(0).path.endsWith("b.mp4"));
    }

    @Test
    public void aStatusGoneSinceTheListingFailsOnlyItsOwnSave() throws Exception {
        FakeDocs.put(FakeDocs.WA, "a.png");
        // Deleted after the listing, so only this file fails to save.
        File gone = FakeDocs.put(FakeDocs.WA, "b.png");
        StatusesFragment tab = (StatusesFragment) page(granted(), 0);
        FakeDocs.waitForGrid(tab.gridView);
        tapAsUser(tab.selectAllBox);
        gone.delete();
        tab.V.findViewById(R.id.downloadIV).performClick();
        assertEquals("Couldn't Saved Some Files", ShadowToast.getTextOfLatestToast());
        // The other status is still saved.
        assertTrue(new File(FileUtils.saveFolder("Images"), "a.png").exists());
    }
}
