/*
 * Finds business-app status files, shows them in a grid and lets the user delete or save a
 * selection. onCreateView wires the views and starts loading on a background executor. Loading
 * takes the document-tree path or the plain-folder path by SDK level, builds a new allItems and
 * posts BusinessShowGridTask to bind a fresh adapter. The adapter reports selection changes
 * through onSelectionChanged, which keeps selectedItems and the action bar in step. Delete and
 * download then work from selectedItems and reset the selection UI. loadInterstitialAd runs once
 * at start and again after every save.
 */
package app.statussaver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import db.StatusItem;
import statussaver.StatusAdapter;
import utils.FileUtils;

/**
 * Lists WhatsApp Business status files. From Android R on, files are read through a document tree
 * URI kept in preferences, so each StatusItem.path holds a content URI string; before R, paths are
 * plain file paths. selectedItems mirrors the items whose selected flag is set, and actionLayout
 * is shown only while it is non-empty.
 */
public class BusinessStatusesFragment extends Fragment implements StatusAdapter.ImageSelectionListener, StatusAdapter.CountListener {


    /**
     * Set only by callback g in loadInterstitialAd. It is cleared by f and by both download
     * callbacks, and the download button tests it for null to choose its path.
     */
    public z4.a_2 interstitialAd;
    /**
     * The load methods assign a new list instead of clearing this one, so each load starts from
     * nothing.
     */
    public ArrayList<StatusItem> allItems = new ArrayList<>();
    /**
     * Set in onCreateView. The load, save and delete paths read it, including from the loader
     * thread.
     */
    public Context context;
    /**
     * Holds the stored tree URI string under the key whatsapp_business_saf_uri.
     */
    public SharedPreferences prefs;
    public LinearLayout progressLayout;
    /**
     * Null until the first BusinessShowGridTask runs, so everything that calls
     * notifyDataSetChanged assumes a load has finished.
     */
    public StatusAdapter adapter;
    public GridView gridView;
    public LinearLayout actionLayout;
    public CheckBox selectAllBox;
    public ArrayList<StatusItem> selectedItems = new ArrayList<>();
    /**
     * The current access dialog. showSafDialog dismisses the previous one before replacing it, and
     * a good picker result dismisses it.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public ProgressDialog progressDialog;

    /**
     * Handles two request codes in separate blocks, so one result runs at most one of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Reload after returning from the preview screen. The list is cleared and rebuilt by the
        // same path used for this SDK level, and the selection UI is reset because the old items
        // are gone.
        if (requestCode == 10 && resultCode == PagerPreviewActivity.RESULT_CHANGED) {
            adapter.notifyDataSetChanged();
            Log.d("MyAdapter", "onActivityResult");
            allItems.clear();
            // Here loading runs on the main thread, unlike the executor path in onCreateView. Both
            // load methods post their view work to the main looper either way.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                checkSafPermission();
            } else {
                loadStatusFiles();
            }
            actionLayout.setVisibility(View.GONE);
            selectAllBox.setChecked(false);
        }

        // Result of the folder picker. A URI is accepted only if its string contains ".Statuses";
        // any other folder reopens the dialog with the wrong-directory text, so the user cannot
        // leave with a bad choice.
        if (requestCode == 202 && data != null) {
            // A substring test, so a tree whose URI text ends in an encoded path such as
            // Media%2F.Statuses passes.
            if (data.getData().toString().contains(".Statuses")) {
                dialog.dismiss();
                // Lists the tree at once on the main thread, then persists the grant so later
                // launches can reuse it through checkSafPermission.
                loadSafFiles(data.getData());
                // Both read and write are persisted because checkSafPermission accepts a stored
                // grant only when both flags are present. The saved string must stay byte-for-byte
                // the picker's URI, since it is compared with equals.
                context.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                prefs.edit().putString("whatsapp_business_saf_uri", data.getData().toString()).apply();
            } else {
                showSafDialog(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        View rootView = inflater.inflate(R.layout.sta_photos, container, false);
        gridView = (GridView) rootView.findViewById(R.id.WorkImageGrid);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_loader);
        // context and prefs must be set before the loader starts below, since checkSafPermission
        // reads both on the loader thread.
        context = l();
        prefs = PreferenceManager.getDefaultSharedPreferences(l());
        progressDialog = new ProgressDialog(i());
        progressDialog.setMessage("Ad is loading....");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // The completion callback is empty, so loadInterstitialAd below does not wait for
        // initialisation.
        MobileAds.initialize(i(), new u4.c_2() {
            @Override
            public void a(u4.b_2 status) {

            }
        });
        loadInterstitialAd();
        // getPackageInfo throws NameNotFoundException when WhatsApp Business is absent. In that
        // case no loading starts and the grid is shown empty.
        boolean businessInstalled = false;
        try {
            // Only whether the lookup throws matters. Flags 0 asks for no extra package details.
            context.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
            businessInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // WhatsApp Business is not installed
        }
        if (businessInstalled) {
            progressLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            // Status loading runs off the main thread. Results reach the grid through tasks posted
            // to the main looper.
            Executors.newSingleThreadExecutor().execute(new BusinessStatusLoadTask(this));
        } else {
            // Without the package the loader is hidden at once, and allItems stays empty.
            progressLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        actionLayout = (LinearLayout) rootView.findViewById(R.id.actionLay);
        // Delete works only on selectedItems, which onSelectionChanged and the select-all box keep
        // current.
        LinearLayout delete = (LinearLayout) rootView.findViewById(R.id.deleteIV);
        delete.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (!selectedItems.isEmpty()) {

                    // Cancelable, so Back closes the question without deleting anything.
                    new AlertDialog.Builder(l()).setMessage("Are you sure , You want to delete selected files?")

                            .setCancelable(true)
                            .setNegativeButton("Yes", new DialogInterface.OnClickListener() {


                                // Runs on the main thread. Every deletion is tried before either
                                // list changes, so the toasts reflect the whole selection.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Kept apart so only confirmed deletions leave allItems, while
                                    // failed items stay listed.
                                    ArrayList<StatusItem> deletedItems = new ArrayList<>();
                                    // Both flags start true. For example, three items with one
                                    // failure end with both flags false, which shows only the
                                    // error toast.
                                    boolean allDeleted = true;
                                    boolean noneDeleted = true;
                                    for (StatusItem item : selectedItems) {
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                            // Parses back the document URI string that
                                            // loadSafFiles stored in the path.
                                            x0.a_2 saveFile = x0.a_2.c(context, Uri.parse(item.path));
                                            // If this first check fails, the item counts neither
                                            // as deleted nor as a failure and stays listed.
                                            if (saveFile.b()) {
                                                // A failed second call keeps the item listed and
                                                // turns allDeleted false.
                                                if (saveFile.a()) {
                                                    deletedItems.add(item);
                                                    noneDeleted = false;
                                                } else {
                                                    allDeleted = false;
                                                }
                                            }
                                        } else {
                                            File saveFile = new File(item.path);
                                            if (saveFile.exists() && saveFile.delete()) {
                                                deletedItems.add(item);
                                                noneDeleted = false;
                                            } else {
                                                allDeleted = false;
                                            }
                                        }
                                    }
                                    // Cleared whatever the outcome. The items' own selected flags
                                    // are not reset here.
                                    selectedItems.clear();
                                    for (StatusItem item : deletedItems) {
                                        // List.remove(Object) relies on StatusItem equality and
                                        // drops the first matching entry.
                                        allItems.remove(item);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Any failure shows the error toast. The success toast needs
                                    // at least one real deletion. Before R, a file that no longer
                                    // exists counts as a failure.
                                    if (!allDeleted) {
                                        Toast.makeText(l(), "Couldn't Delete Some Files", Toast.LENGTH_SHORT).show();
                                    } else if (!noneDeleted) {
                                        Toast.makeText(i(), "Deleted successfully", Toast.LENGTH_SHORT).show();
                                    }
                                    // Hidden in every case, since selectedItems is now empty.
                                    actionLayout.setVisibility(View.GONE);
                                    selectAllBox.setChecked(false);
                                }
                            }).setPositiveButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                }
            }


        });
        LinearLayout download = (LinearLayout) rootView.findViewById(R.id.downloadIV);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an ad is held, saving runs only from the two callbacks below. Each of them
                // also drops the held ad and requests a new one. Without an ad, a new one is
                // requested and the files are saved at once.
                if (interstitialAd != null) {
                    interstitialAd.c(new android.support.v4.media.b_2() {
                        @Override
                        public void i() {
                            // Nulled first, so the next tap takes the no-ad path until the load
                            // callback stores a new object.
                            interstitialAd = null;
                            saveSelectedFiles(BusinessStatusesFragment.this);
                            loadInterstitialAd();

                        }

                        @Override
                        public void j(p4.a_2 adError) {
                            interstitialAd = null;

                            saveSelectedFiles(BusinessStatusesFragment.this);
                            loadInterstitialAd();
                        }

                        @Override
                        public void k() {

                        }
                    });
                    interstitialAd.e(i());
                } else {
                    // The load is only requested here. interstitialAd is set for a later tap once
                    // callback g has run.
                    loadInterstitialAd();
                    saveSelectedFiles(BusinessStatusesFragment.this);
                }
            }
        });

        selectAllBox = (CheckBox) rootView.findViewById(R.id.selectAll);
        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked from code fires this listener too, for example from
                // onSelectionChanged. Acting only while the box is pressed keeps those calls from
                // rebuilding the selection.
                if (buttonView.isPressed()) {
                    // Rebuilt from scratch so items selected one by one are not added twice.
                    selectedItems.clear();
                    // starts from the new checkbox state; any unselected item also selects all
                    boolean selectAll = isChecked;
                    // For example, with three items and one unselected, the loop sets selectAll
                    // true whatever the box state, so all three end up selected.
                    for (int i = 0; i < allItems.size(); i++) {
                        if (!allItems.get(i).selected) {
                            selectAll = true;
                            break;
                        }
                    }
                    // Any unselected item means select all. Deselecting happens only when every
                    // item was already selected and the box was just unticked. With no items,
                    // nothing is selected and the action bar stays hidden.
                    if (selectAll) {
                        for (int i = 0; i < allItems.size(); i++) {
                            allItems.get(i).selected = true;
                            selectedItems.add(allItems.get(i));
                        }
                        // Covers the case where the box was just unticked but some items were
                        // still unselected: every item is selected and the box is ticked again.
                        selectAllBox.setChecked(true);
                    } else {
                        for (int i = 0; i < allItems.size(); i++) {
                            allItems.get(i).selected = false;

                        }
                        // selectedItems is already empty from the clear above, so only the flags
                        // and the action bar need resetting.
                        actionLayout.setVisibility(View.GONE);
                    }

                    // Redraws so every cell shows its new flag.
                    adapter.notifyDataSetChanged();
                }
            }


        });
        return rootView;
    }


    /**
     * Rebuilds the selection from the adapter's list, keeping only items whose flag is still set,
     * so stale entries drop out.
     */
    @Override
    public void onSelectionChanged(View view, List<StatusItem> selectedItems) {
        this.selectedItems.clear();
        // The parameter shadows the field, so this. picks the fragment's list.
        for (StatusItem item : selectedItems) {
            if (item.selected) {
                this.selectedItems.add(item);
            }
        }
        // With no items and an empty selection, the sizes are both 0 and the box is ticked here,
        // then unticked just below.
        if (this.selectedItems.size() == this.allItems.size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
        // For example, with 2 of 5 selected, the box is unticked and the action bar shown.
        if (!this.selectedItems.isEmpty()) {
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            selectAllBox.setChecked(false);
            actionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCountChanged(int Count) {


    }

    /**
     * Reuses the stored tree only if a persisted grant exists for exactly that URI string with
     * both read and write. An empty preference, a revoked grant or a read-only grant all fall
     * through to the dialog. The dialog is posted to the main looper so this method can be called
     * from any thread.
     */
    public final void checkSafPermission() {
        // When called from BusinessStatusLoadTask this runs on the loader thread. Reading
        // SharedPreferences there is allowed.
        String safUriString = prefs.getString("whatsapp_business_saf_uri", "");
        if (!safUriString.equals("")) {
            // Only grants kept through takePersistableUriPermission appear in this list.
            List<UriPermission> uriPermissionList = context.getContentResolver().getPersistedUriPermissions();
            boolean safAccessGranted = false;
            for (int i = 0; i < uriPermissionList.size(); i++) {
                if (uriPermissionList.get(i).getUri().toString().equals(safUriString) && uriPermissionList.get(i).isWritePermission() && uriPermissionList.get(i).isReadPermission()) {
                    safAccessGranted = true;
                    break;
                }
            }
            if (safAccessGranted) {
                // loadSafFiles posts its own grid update, and the return skips the dialog post
                // below.
                loadSafFiles(Uri.parse(safUriString));
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(new BusinessShowSafDialogTask(this));

    }


    /**
     * Builds a fresh request for the unit id in R.string.intertialAds. The two callbacks only set
     * interstitialAd to null or to the delivered object. A failed load therefore leaves the
     * download button on its no-ad path.
     */
    public final void loadInterstitialAd() {
        p4.e_2.a_2 builder1 = new p4.e_2.a_2();
        p4.e_2 request = new p4.e_2(builder1);
        z4.a_2.b(i(), getString(R.string.intertialAds), request, new z4.b_2() {
            @Override
            public void f(p4.i_2 loadAdError) {
                interstitialAd = null;
                Log.e("ADSLOAD", " felll= addload");
            }

            @Override
            public void g(Object o) {
                {
                    // The delivered object is cast to z4.a_2. Any other type would throw
                    // ClassCastException inside the callback.
                    z4.a_2 ad = (z4.a_2) o;
                    Log.e("ADSLOAD", " = addload" + ad);
                    interstitialAd = ad;
                }
            }
        });


    }

    /**
     * Prefers the Android/media location and falls back to the older top-level WhatsApp Business
     * folder. allItems is replaced, not cleared. A missing or unreadable folder leaves it empty.
     * Any path containing ".nomedia" anywhere is skipped.
     */
    public void loadStatusFiles() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory());
        stringBuilder.append(File.separator);
        stringBuilder.append("Android/media/com.whatsapp.w4b/WhatsApp Business");
        stringBuilder.append(File.separator);
        stringBuilder.append("Media");
        stringBuilder.append(File.separator);
        stringBuilder.append(".Statuses");
        String strFolderRead;

        // The first candidate wins by isDirectory alone, so an Android/media folder that exists
        // but is empty is still preferred over the older location.
        if (new File(strFolderRead = stringBuilder.toString()).isDirectory()) {
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(Environment.getExternalStorageDirectory());
            stringBuilder1.append(File.separator);
            stringBuilder1.append("Android/media/com.whatsapp.w4b/WhatsApp Business");
            stringBuilder1.append(File.separator);
            stringBuilder1.append("Media");
            stringBuilder1.append(File.separator);
            stringBuilder1.append(".Statuses");
            strFolderRead = stringBuilder1.toString();

        } else {
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append(Environment.getExternalStorageDirectory());
            stringBuilder1.append(File.separator);
            stringBuilder1.append("WhatsApp Business");
            stringBuilder1.append(File.separator);
            stringBuilder1.append("Media");
            stringBuilder1.append(File.separator);
            stringBuilder1.append(".Statuses");
            strFolderRead = stringBuilder1.toString();


        }
        File folder = new File(strFolderRead);

        // Assigned before the directory check, so every outcome posts the grid task with a list,
        // possibly empty.
        allItems = new ArrayList<>();

        if (folder.isDirectory()) {
            // listFiles returns null on an I/O error, for example when the folder cannot be read.
            // That leaves the list empty.
            File[] files = folder.listFiles();
            if (files != null) {
                // Sorted by comparators.NameComparator, and the grid shows files in that order.
                Arrays.sort(files, comparators.NameComparator.INSTANCE);

                for (int i = 0; i < files.length; i++) {
                    if (!files[i].getAbsolutePath().contains(".nomedia")) {
                        allItems.add(new StatusItem(files[i].getAbsolutePath()));
                    }
                }
            }
        }
        // Always posted, even for an empty or missing folder, so the grid replaces the loader.
        new Handler(Looper.getMainLooper()).post(new BusinessShowGridTask(this));




    }

    /**
     * showError swaps the help text for the wrong-directory message. The dialog is kept in a field
     * so the picker result can dismiss it.
     */
    public final void showSafDialog(boolean showError) {
        // The themed builder uses the stored context, so this must run after onCreateView has set
        // it.
        androidx.appcompat.app.AlertDialog.Builder safDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

        LayoutInflater inflater = b0;
        if (inflater == null) {
            inflater = c0(null);
        }
        // Inflated with no parent because the dialog hosts the view.
        View dialogView = inflater.inflate(R.layout.access_saf_dialog, null);
        safDialogBuilder.a.p = dialogView;

        Button dialogOkButton = (Button) dialogView.findViewById(R.id.btn_saf_grant);
        dialogOkButton.setOnClickListener(new app.filters.ClickDispatcher(this, 1));
        Button dialogCancelButton = (Button) dialogView.findViewById(R.id.btn_saf_cancel);
        dialogCancelButton.setOnClickListener(new app.editor.listeners.CompositeClickListener(this, 2));

        safDialogBuilder.a.k = false;
        // Dismissing first means a second call, such as the wrong-folder retry, does not leave the
        // earlier dialog open behind the new one.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = safDialogBuilder.a();

        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.text);
        // Html.fromHtml renders the help string's markup. The error text below is a plain resource
        // string that replaces it entirely.
        dialogMessage.setText(Html.fromHtml(getString(R.string.acess_saf_helper_text_business)));

        if (showError) {
            dialogMessage.setText(R.string.saf_wrong_directory_business);

        }
        // Set on every new dialog, since each call builds a fresh instance.
        dialog.setOnDismissListener(new BusinessStatusesDismissListener(this));
        // Callers reach this only on the main thread, through BusinessShowSafDialogTask or
        // onActivityResult.
        dialog.show();
    }

    /**
     * Lists only the top level of the granted tree. Children are read only when the root is a
     * directory (the DocumentsContract directory MIME type) and two further checks pass; otherwise
     * the list stays empty. Each item stores its document URI as a string.
     */
    public final void loadSafFiles(Uri uri) {
        // A new list comes first, so the grid is bound to an empty list when the tree cannot be
        // read.
        allItems = new ArrayList<>();

        Context context = f0().getApplicationContext();

        // buildDocumentUriUsingTree with the tree's own document id gives the tree root as a
        // document URI.
        x0.d_2 folder = new x0.d_2(null, context, DocumentsContract.buildDocumentUriUsingTree(uri,
                DocumentsContract.getTreeDocumentId(uri)));
        x0.a_2[] files = null;
        if (folder.b() && "vnd.android.document/directory".equals(x0.b_2.e(folder.a, folder.b, "mime_type", null)) && x0.b_2.a(folder.a, folder.b) && x0.b_2.b(folder.a, folder.b)) {
            files = folder.g();
        }

        if (files != null) {

            // The order is whatever the provider returns. Unlike loadStatusFiles, nothing sorts
            // it.
            for (x0.a_2 file : files) {

                // Null entries are skipped, and entries matching .nomedia are dropped as in
                // loadStatusFiles.
                if (file != null && !file.d().contains(".nomedia")) {
                    // The delete and save paths later turn this string back into a document URI
                    // with Uri.parse.
                    allItems.add(new StatusItem(file.e().toString()));

                }
            }
        }
        // Posted from whichever thread called this: the loader thread through checkSafPermission,
        // or the main thread after the picker.
        new Handler(Looper.getMainLooper()).post(new BusinessShowGridTask(this));

    }

    /**
     * Static and given the fragment, so the ad callbacks can call it. It does nothing when nothing
     * is selected.
     */
    public static void saveSelectedFiles(BusinessStatusesFragment frag) {
        if (!frag.selectedItems.isEmpty()) {
            // Collected so that only handled items get their flag reset afterwards.
            ArrayList<StatusItem> savedItems = new ArrayList<>();
            // Starts true. One failed item flips it, and the error toast then replaces the success
            // toast even if others saved.
            boolean allSaved = true;
            for (StatusItem item : frag.selectedItems) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    String statusName = x0.a_2.c(frag.context, Uri.parse(item.path)).d();
                    // A missing name (the file is gone since the listing) fails this item only.
                    if (statusName == null) {
                        allSaved = false;
                        continue;
                    }
                    // On this branch item.path is a document URI string, so the extension tests
                    // below match only when that string ends with the file's extension.
                    try {

                        // The text after the last dot picks the MIME type, e.g. "x/a.b.mp4" gives
                        // "mp4" and then "video/mp4". A path with no dot passes the whole path.
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.path.substring(item.path.lastIndexOf(".") + 1));
                        // The extension decides the target folder: video names go under
                        // Downloads/IxsaLio/Videos, image names under Images. A name already
                        // present there is not copied again but still counts as saved. A file
                        // matching neither list is not copied and counts as failed.
                        if (!FileUtils.findMatches(item.path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                            // The folder string ends with a separator, so appending the display
                            // name gives the full target path.
                            String saveFolder = Environment.getExternalStorageDirectory()
                                    + File.separator +
                                    Environment.DIRECTORY_DOWNLOADS
                                    + File.separator + "IxsaLio/Videos/";
                            // Despite its name, saveDir is the target file; only its existence is
                            // checked.
                            File saveDir = new File(saveFolder + statusName);
                            if (!saveDir.exists()) {
                                // saveVideo gets the document URI and the MIME type derived above.
                                PagerPreviewActivity.saveVideo(frag.context, Uri.parse(item.path), mimeType,
                                        statusName);
                            }
                        } else if (!FileUtils.findMatches(item.path, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty()) {
                            String saveFolder = Environment.getExternalStorageDirectory()
                                    + File.separator +
                                    Environment.DIRECTORY_DOWNLOADS
                                    + File.separator + "IxsaLio/Images/";
                            File saveDir = new File(saveFolder + statusName);
                            if (!saveDir.exists()) {
                                // Decoding can throw IOException. That marks only this item as
                                // failed, and the loop continues.
                                Bitmap bitmap = ImageDecoder.decodeBitmap((ImageDecoder.createSource(frag.context.getContentResolver(), Uri.parse(item.path))));
                                PagerPreviewActivity.saveImage(frag.context, bitmap, mimeType,
                                        Objects.requireNonNull(x0.a_2.c(frag.context, Uri.parse(item.path)).d())
                                );
                            }
                        } else {
                            allSaved = false;
                            continue;
                        }
                        savedItems.add(item);
                    } catch (IOException e) {
                        allSaved = false;
                        e.printStackTrace();
                    }
                } else {

                    // Before R, the source file must still exist and the copy must report success.
                    // Otherwise the item counts as failed.
                    if (new File(item.path).exists() && FileUtils.saveFile(frag.i(), item.path)) {
                        savedItems.add(item);

                    } else {
                        allSaved = false;

                    }
                }
            }
            // The whole selection is cleared, including items that failed to save.
            frag.selectedItems.clear();
            for (StatusItem item : savedItems) {
                // clears the selection flag; the lookup result is not used
                frag.allItems.contains(item.selected = false);
            }
            // Redraws so saved items show as unselected.
            frag.adapter.notifyDataSetChanged();
            if (!allSaved) {
                Toast.makeText(frag.l(), "Couldn't Saved Some Files", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(frag.i(), "All Status Are Saved Successfully", Toast.LENGTH_SHORT).show();
            }
            // Hidden after any save attempt, matching the now-empty selectedItems.
            frag.actionLayout.setVisibility(View.GONE);
        }

    }
}
