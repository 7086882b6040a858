/*
 * Lists WhatsApp status files in a grid and lets the user select, save or delete them. Loading
 * runs off the main thread. From Android 11 it lists a SAF tree URI kept in preferences and shows
 * a grant dialog when no persisted grant matches; older versions read the status folder as files.
 * Either way, ShowGridTask then builds the adapter on the main thread. Each StatusItem.path is a
 * content URI or a file path to match, and saving and deleting branch on the same version check.
 */
package app.statussaver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.PagerPreviewActivity;

import comparators.NameComparator;
import app.editor.listeners.MultiActionClickListener;
import app.editor.listeners.SendClickListener;
import db.StatusItem;
import statussaver.StatusAdapter;
import utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public class StatusesFragment extends Fragment implements StatusAdapter.ImageSelectionListener, StatusAdapter.CountListener {
    /**
     * Rebuilt by ShowGridTask after every load; null until the first load has been posted and run.
     */
    public StatusAdapter adapter;
    public LinearLayout actionLayout;
    public Context context;
    public GridView gridView;
    /**
     * Holds the last loaded interstitial object. It is set to null when a load fails or once its
     * save callbacks fire, and refilled by loadInterstitialAd.
     */
    public z4.a_2 interstitialAd;
    /**
     * The only SAF dialog kept: showSafDialog dismisses it before building a replacement, and a
     * picker result in the right folder dismisses it.
     */
    public androidx.appcompat.app.AlertDialog safDialog;
    public SharedPreferences prefs;
    public CheckBox selectAllBox;
    public LinearLayout progressLoader;

    /**
     * Items shown in the grid. Loaders assign a new list rather than clearing this one, and
     * ShowGridTask binds each new adapter to whichever list is current.
     */
    public ArrayList<StatusItem> statuses = new ArrayList<>();
    /**
     * Subset of statuses currently flagged selected; rebuilt by onSelectionChanged and the
     * select-all box, and emptied after each save or delete.
     */
    public ArrayList<StatusItem> selectedStatuses = new ArrayList<>();

    /**
     * Copies each selected status under Downloads/IxsaLio, then clears the selection and shows one
     * toast. Example: with three selected, two saved and one .txt path, the flag ends at 0 and the
     * failure toast shows even though two copies were written.
     */
    public static void saveSelectedStatuses(final StatusesFragment fragment) {
        if (!fragment.selectedStatuses.isEmpty()) {
            // -1: nothing saved yet, 0: at least one file failed, 1: every file so far was saved
            int isStatusSaved = -1;
            // Items that count as saved; only these have their selected flag reset afterwards.
            ArrayList<StatusItem> temp = new ArrayList<>();
            for (StatusItem item : fragment.selectedStatuses) {
                // From Android 11, paths are document URI strings from loadSafStatuses, so the
                // saved file name comes from the document rather than the path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String imagePath = item.path;
                    x0.a_2 document = x0.a_2.c(fragment.context, Uri.parse(imagePath));
                    String lastSegment = document.d();
                    // A missing name (the file is gone since the listing) fails this item only.
                    if (lastSegment == null) {
                        isStatusSaved = 0;
                        continue;
                    }
                    try {
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        // The text after the last dot picks the MIME type; a path with no dot
                        // gives index -1 + 1 = 0, so the whole path is looked up.
                        String extension = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        String type = mime.getMimeTypeFromExtension(extension);
                        // Videos are tested first, by extension at the end of the path. A path
                        // matching neither list is not copied and counts as failed.
                        if (!FileUtils.findMatches(imagePath, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                            String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "IxsaLio/Videos/" + lastSegment;
                            File file = new File(path);
                            // A file already present at the destination is not copied again, but
                            // it still counts as saved below.
                            if (!file.exists()) {
                                PagerPreviewActivity.saveVideo(fragment.context, Uri.parse(imagePath), type, lastSegment);
                            }
                        } else if (!FileUtils.findMatches(imagePath, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty()) {
                            String path2 = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "IxsaLio/Images/" + lastSegment;
                            File file2 = new File(path2);
                            if (!file2.exists()) {
                                // Images are decoded to a Bitmap and passed on as pixels, while
                                // videos are passed on as their source URI.
                                Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(fragment.context.getContentResolver(), Uri.parse(imagePath)));
                                PagerPreviewActivity.saveImage(fragment.context, bitmap, type, lastSegment);
                            }
                        } else {
                            isStatusSaved = 0;
                            continue;
                        }
                        temp.add(item);
                        // Copies and skipped duplicates both arrive here; once the flag is 0, it
                        // never returns to 1.
                        if (isStatusSaved != 0) {
                            isStatusSaved = 1;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        isStatusSaved = 0;
                    }
                } else if (new File(item.path).exists() && FileUtils.saveFile(fragment.i(), item.path)) {
                    temp.add(item);
                    if (isStatusSaved != 0) {
                        isStatusSaved = 1;
                    }
                } else {
                    isStatusSaved = 0;
                }
            }
            // All selections are dropped here, failed items included, while only items in temp get
            // selected set to false.
            fragment.selectedStatuses.clear();
            for (StatusItem statusItem : temp) {
                ArrayList<StatusItem> allStatuses = fragment.statuses;
                statusItem.selected = false;
                allStatuses.contains(Boolean.FALSE);
            }
            fragment.adapter.notifyDataSetChanged();
            if (isStatusSaved == 0) {
                Toast.makeText(fragment.l(), "Couldn't Saved Some Files", Toast.LENGTH_SHORT).show();
            } else if (isStatusSaved == 1) {
                Toast.makeText(fragment.i(), "All Status Are Saved Successfully", Toast.LENGTH_SHORT).show();
            }
            // The action bar and the select-all box are reset whatever the outcome.
            fragment.actionLayout.setVisibility(View.GONE);
            fragment.selectAllBox.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CHANGED reply to request 10 triggers a full reload, on the main thread here,
        // through the same version branch as StatusLoadTask, and resets the selection UI.
        if (requestCode == 10 && resultCode == PagerPreviewActivity.RESULT_CHANGED) {
            Objects.requireNonNull(this.adapter);
            Log.d("MyAdapter", "onActivityResult");
            this.adapter.notifyDataSetChanged();
            // Clearing empties the current list first; the loader then assigns a new list and
            // ShowGridTask binds a new adapter to it.
            this.statuses.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                checkSafPermission();
            } else {
                loadLegacyStatuses();
            }
            this.actionLayout.setVisibility(View.GONE);
            this.selectAllBox.setChecked(false);
        }
        // Request 201 carries the picked folder. Only a URI whose text contains .Statuses is
        // accepted; anything else reopens the dialog with the wrong-folder message.
        if (requestCode == 201 && data != null) {
            if (data.getData().toString().contains(".Statuses")) {
                this.safDialog.dismiss();
                // Listing runs here on the main thread before the grant is persisted, and it posts
                // ShowGridTask like any other load.
                loadSafStatuses(data.getData());
                // Read and write are both persisted; checkSafPermission later requires both on the
                // stored URI.
                this.context.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // checkSafPermission compares this string verbatim with the persisted grants, so
                // it must stay the exact text of data.getData().
                this.prefs.edit().putString("whatsapp_saf_uri", data.getData().toString()).apply();
                return;
            }
            showSafDialog(true);
        }
    }

    /**
     * Inflates the layout, starts the background load and wires the delete, download and
     * select-all controls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sta_photos, container, false);
        this.gridView = (GridView) v.findViewById(R.id.WorkImageGrid);
        this.context = l();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(l());
        this.progressLoader = (LinearLayout) v.findViewById(R.id.progress_loader);
        // The loader stays visible and the grid hidden until ShowGridTask swaps them once the list
        // is ready.
        this.progressLoader.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.GONE);
        new ProgressDialog(l());
        // The initialization listener does nothing, and the interstitial load is requested
        // straight after without waiting for it.
        MobileAds.initialize(l(), new u4.c_2() {
            @Override
            public final void a(u4.b_2 status) {
            }
        });
        loadInterstitialAd();
        // Listing runs on a fresh single-thread executor so file or SAF access stays off the main
        // thread; results reach the views only through Handler posts.
        Executors.newSingleThreadExecutor().execute(new StatusLoadTask(this));
        this.actionLayout = (LinearLayout) v.findViewById(R.id.actionLay);
        ((LinearLayout) v.findViewById(R.id.deleteIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v2) {
                if (!StatusesFragment.this.selectedStatuses.isEmpty()) {
                    // The dialog's negative button, labelled Yes, carries out the deletion; the
                    // positive button, labelled No, only closes the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(StatusesFragment.this.l()).setMessage("Are you sure , You want to delete selected files?").setCancelable(true).setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<StatusItem> temp = new ArrayList<>();
                            // -1: nothing deleted yet, 0: at least one file failed, 1: every file so far was deleted
                            int isStatusDeleted = -1;
                            for (StatusItem item : StatusesFragment.this.selectedStatuses) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    x0.a_2 document = x0.a_2.c(StatusesFragment.this.context, Uri.parse(item.path));
                                    // From Android 11, an item whose document returns false from
                                    // b() is skipped without touching the flag. If every item is
                                    // skipped, the flag stays -1 and no toast appears.
                                    if (!document.b()) {
                                        continue;
                                    }
                                    // A true result from a() counts as deleted; false falls
                                    // through and marks the failure below.
                                    if (document.a()) {
                                        temp.add(item);
                                        if (isStatusDeleted != 0) {
                                            isStatusDeleted = 1;
                                        }
                                        continue;
                                    }
                                } else {
                                    // Older versions delete the plain file; a missing file counts
                                    // as a failure.
                                    File deleted = new File(item.path);
                                    if (deleted.exists() && deleted.delete()) {
                                        temp.add(item);
                                        if (isStatusDeleted != 0) {
                                            isStatusDeleted = 1;
                                        }
                                        continue;
                                    }
                                }
                                // Reached only by failed deletions; once the flag is 0, it stays 0
                                // for the rest of the loop.
                                isStatusDeleted = 0;
                            }
                            StatusesFragment.this.selectedStatuses.clear();
                            // Deleted items are removed from statuses before the grid is
                            // refreshed; failed ones stay listed.
                            for (StatusItem statusItem : temp) {
                                StatusesFragment.this.statuses.remove(statusItem);
                            }
                            StatusesFragment.this.adapter.notifyDataSetChanged();
                            if (isStatusDeleted == 0) {
                                Toast.makeText(StatusesFragment.this.l(), "Couldn't delete some files", Toast.LENGTH_SHORT).show();
                            } else if (isStatusDeleted == 1) {
                                Toast.makeText(StatusesFragment.this.i(), "Deleted successfully", Toast.LENGTH_SHORT).show();
                            }
                            StatusesFragment.this.actionLayout.setVisibility(View.GONE);
                            StatusesFragment.this.selectAllBox.setChecked(false);
                        }
                    }).setPositiveButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    alertDialog.show();
                }
            }
        });
        ((LinearLayout) v.findViewById(R.id.downloadIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v2) {
                StatusesFragment statusesFragment = StatusesFragment.this;
                // With an ad held, saving is deferred to its callbacks; without one, saving runs
                // at once and a new load is requested.
                z4.a_2 interstitialAd = statusesFragment.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.c(new android.support.v4.media.b_2() {
                        // Callbacks i and j do the same work: drop the used ad, save the selection
                        // and request another ad. k does nothing.
                        @Override
                        public void i() {
                            StatusesFragment statusesFragment2 = StatusesFragment.this;
                            statusesFragment2.interstitialAd = null;
                            StatusesFragment.saveSelectedStatuses(statusesFragment2);
                            StatusesFragment.this.loadInterstitialAd();
                        }

                        @Override
                        public void j(p4.a_2 adError) {
                            StatusesFragment statusesFragment2 = StatusesFragment.this;
                            statusesFragment2.interstitialAd = null;
                            StatusesFragment.saveSelectedStatuses(statusesFragment2);
                            StatusesFragment.this.loadInterstitialAd();
                        }

                        @Override
                        public void k() {
                        }
                    });
                    StatusesFragment current = StatusesFragment.this;
                    current.interstitialAd.e(current.i());
                    // Returning here keeps the immediate save below from also running, so the
                    // selection is saved once, from a callback.
                    return;
                }
                StatusesFragment.saveSelectedStatuses(statusesFragment);
                StatusesFragment.this.loadInterstitialAd();
            }
        });
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.selectAll);
        this.selectAllBox = checkBox;
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The handler acts only while the box is pressed, so setChecked calls made
                // elsewhere in this class do not rerun the selection logic.
                if (buttonView.isPressed()) {
                    // Any unselected status forces the select-everything branch regardless of the
                    // new state. Example: with three items and one unselected, unchecking the box
                    // still selects all three and re-checks it; clearing happens only when all
                    // three were already selected.
                    boolean selectAll = isChecked;
                    StatusesFragment.this.selectedStatuses.clear();
                    for (int j = 0; j < StatusesFragment.this.statuses.size(); j++) {
                        if (!StatusesFragment.this.statuses.get(j).selected) {
                            selectAll = true;
                            break;
                        }
                    }
                    if (selectAll) {
                        // selectedStatuses was emptied above and is refilled with every status in
                        // list order.
                        int i = 0;
                        while (i < StatusesFragment.this.statuses.size()) {
                            StatusesFragment.this.statuses.get(i).selected = true;
                            StatusesFragment.this.selectedStatuses.add(StatusesFragment.this.statuses.get(i));
                            i++;
                        }
                        StatusesFragment.this.selectAllBox.setChecked(true);
                    } else {
                        // In the clearing branch, selectedStatuses stays empty from the clear
                        // above.
                        for (int i2 = 0; i2 < StatusesFragment.this.statuses.size(); i2++) {
                            StatusesFragment.this.statuses.get(i2).selected = false;
                        }
                        StatusesFragment.this.actionLayout.setVisibility(View.GONE);
                    }
                    StatusesFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
        return v;
    }

    /**
     * Adapter callback: rebuilds selectedStatuses from the selected flags in the given list, then
     * syncs the select-all box and the action bar.
     */
    @Override
    public void onSelectionChanged(View view, List<StatusItem> images) {
        this.selectedStatuses.clear();
        for (StatusItem item : images) {
            if (item.selected) {
                this.selectedStatuses.add(item);
            }
        }
        // The counts match when everything is selected. With no statuses at all, 0 equals 0 and
        // the box is checked, but the empty branch below unchecks it again.
        if (this.selectedStatuses.size() == this.statuses.size()) {
            this.selectAllBox.setChecked(true);
        } else {
            this.selectAllBox.setChecked(false);
        }
        if (!this.selectedStatuses.isEmpty()) {
            this.actionLayout.setVisibility(View.VISIBLE);
        } else {
            this.selectAllBox.setChecked(false);
            this.actionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the loader thread from StatusLoadTask or on the main thread from onActivityResult.
     * It loads from the stored tree URI only when a persisted grant for exactly that string has
     * both read and write.
     */
    public final void checkSafPermission() {
        boolean isPermitted = false;
        String url = this.prefs.getString("whatsapp_saf_uri", "");
        // The empty default means no folder was ever stored, which leads straight to the dialog.
        if (!url.equals("")) {
            List<UriPermission> permissionList = this.context.getContentResolver().getPersistedUriPermissions();
            boolean isPermitted2 = false;
            for (int i = 0; i < permissionList.size(); i++) {
                if (permissionList.get(i).getUri().toString().equals(url) && permissionList.get(i).isWritePermission() && permissionList.get(i).isReadPermission()) {
                    // There is no break, so later grants are still scanned, but one match is
                    // enough.
                    isPermitted2 = true;
                }
            }
            isPermitted = isPermitted2;
        }
        if (isPermitted) {
            loadSafStatuses(Uri.parse(url));
        } else {
            // The dialog works with views, so it is posted to the main looper rather than built on
            // a possible background thread.
            new Handler(Looper.getMainLooper()).post(new ShowSafDialogTask(this));
        }
    }

    /**
     * Requests a new interstitial for the ad unit in R.string.intertialAds. The result arrives
     * asynchronously, with g storing the loaded object and f clearing the field; until then
     * interstitialAd keeps its earlier value.
     */
    public final void loadInterstitialAd() {
        p4.e_2.a_2 builder = new p4.e_2.a_2();
        p4.e_2 request = new p4.e_2(builder);
        z4.a_2.b(i(), getString(R.string.intertialAds), request, new z4.b_2() {
            @Override
            public void f(p4.i_2 loadAdError) {
                StatusesFragment.this.interstitialAd = null;
                Log.e("ADSLOAD", " felll= addload");
            }

            @Override
            public void g(Object obj) {
                z4.a_2 interstitialAd = (z4.a_2) obj;
                Log.e("ADSLOAD", " = addload" + interstitialAd);
                StatusesFragment.this.interstitialAd = interstitialAd;
            }
        });
    }

    @Override
    public void onCountChanged(int count) {
    }

    /**
     * Reads status files as plain paths on versions before Android 11, then posts ShowGridTask;
     * called from the loader thread or from onActivityResult.
     */
    public void loadLegacyStatuses() {
        String path = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
        // The Android/media location is used when it is a directory; otherwise the older WhatsApp
        // folder at the storage root is tried.
        String path2 = new File(path).isDirectory() ? Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses" : Environment.getExternalStorageDirectory() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
        File source = new File(path2);
        this.statuses = new ArrayList<>();
        this.statuses.clear();
        // When neither folder exists or listFiles returns null, the list stays empty, but
        // ShowGridTask still runs, so the loader hides and an empty grid appears.
        if (source.isDirectory()) {
            File[] files = source.listFiles();
            if (files != null) {
                // Sorting happens before filtering, so the grid order follows NameComparator.
                Arrays.sort(files, NameComparator.INSTANCE);
                for (int i = 0; i < files.length; i++) {
                    // Any path containing .nomedia is left out, the same filter the SAF loader
                    // applies.
                    if (!files[i].getAbsolutePath().contains(".nomedia")) {
                        this.statuses.add(new StatusItem(files[i].getAbsolutePath()));
                    }
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new ShowGridTask(this));
    }

    /**
     * Builds the dialog from the access_saf_dialog layout with grant and cancel buttons, replacing
     * any dialog already held; wrongFolder swaps the helper text for the wrong-directory message.
     */
    public final void showSafDialog(boolean wrongFolder) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = this.b0;
        if (inflater == null) {
            inflater = c0(null);
        }
        View view = inflater.inflate(R.layout.access_saf_dialog, null);
        builder.a.p = view;
        Button open = (Button) view.findViewById(R.id.btn_saf_grant);
        open.setOnClickListener(new SendClickListener(this, 3));
        Button cancel = (Button) view.findViewById(R.id.btn_saf_cancel);
        cancel.setOnClickListener(new MultiActionClickListener(this, 3));
        builder.a.k = false;
        // The old dialog is dismissed before the field is overwritten, so a repeat call does not
        // leave the earlier one showing.
        if (this.safDialog != null) {
            this.safDialog.dismiss();
        }
        this.safDialog = builder.a();
        ((TextView) view.findViewById(R.id.text)).setText(Html.fromHtml(getString(R.string.access_saf_helper_text)));
        // The HTML helper text is always set first and is then overwritten only for a wrong
        // folder.
        if (wrongFolder) {
            ((TextView) view.findViewById(R.id.text)).setText(R.string.saf_wrong_directory);
        }
        if (this.safDialog != null && !this.safDialog.isShowing()) {
            this.safDialog.show();
            this.safDialog.setOnDismissListener(new StatusesDismissListener(this));
        }
    }

    /**
     * Lists the children of a SAF tree URI as StatusItems whose path is each document's URI
     * string, then posts ShowGridTask. It runs from checkSafPermission or straight after the
     * folder picker returns.
     */
    public final void loadSafStatuses(Uri uri) {
        this.statuses = new ArrayList<>();
        Context applicationContext = f0().getApplicationContext();
        // The tree URI is turned into the document URI of the tree's root document before listing.
        x0.d_2 folder = new x0.d_2(null, applicationContext, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
        x0.a_2[] files = null;
        // Children are listed only when all of these checks pass, including that the queried
        // mime_type equals the directory MIME type; otherwise files stays null and an empty grid
        // is shown.
        if (folder.b() && "vnd.android.document/directory".equals(x0.b_2.e(folder.a, folder.b, "mime_type", null)) && x0.b_2.a(folder.a, folder.b) && x0.b_2.b(folder.a, folder.b)) {
            files = folder.g();
        }
        if (files != null) {
            for (x0.a_2 file : files) {
                // Null entries and entries whose d() text contains .nomedia are skipped.
                if (file != null && !file.d().contains(".nomedia")) {
                    this.statuses.add(new StatusItem(file.e().toString()));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new ShowGridTask(this));
    }
}
