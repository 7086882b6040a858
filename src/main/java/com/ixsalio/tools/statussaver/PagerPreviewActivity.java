/*
 * Receives a parcelable StatusItem list and a start position by intent, copies the list, and shows
 * one pager page per item. Every toolbar action works on the page the pager shows at click time,
 * and each splits on whether the path is a content URI or a file path. Deleting, here or from the
 * video screen, removes the item, rebuilds the pager and sets the changed result; the screen
 * closes once the list is empty. Saving writes through FileUtils into the Images or Videos save
 * folder.
 */
package com.ixsalio.tools.statussaver;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.ViewVideoActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;

import db.StatusItem;
import utils.FileUtils;

/**
 * Swipeable preview of a status list, opened at the tapped item. Live statuses ("statusdownload"
 * empty) can be saved; any item can be shared, reposted to WhatsApp or deleted. Result 10 tells
 * the tab that its list changed. An item's path is a content URI string or a file path.
 */
public class PagerPreviewActivity extends AppCompatActivity {
    /**
     * Set on every removal and never replaced by another code here, so one removal marks the whole
     * visit as changed.
     */
    public static final int RESULT_CHANGED = 10;
    /**
     * Request code for the video screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_VIDEO = 11;

    /**
     * A copy of the intent's list, so removals change only what this screen holds.
     */
    public ArrayList<StatusItem> items;
    public ViewPager viewPager;

    /**
     * Re-encodes the bitmap at quality 100: PNG only when mimeType is exactly "image/png", JPEG
     * for anything else, null included, then copies those bytes into the Images save folder under
     * displayName.
     */
    public static void saveImage(Context context, Bitmap bitmap, String mimeType, String displayName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress("image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, bytes);
        FileUtils.copy(context, new ByteArrayInputStream(bytes.toByteArray()), new File(FileUtils.saveFolder("Images"), displayName));
    }

    /**
     * Streams the URI's bytes unchanged into the Videos save folder; a null stream becomes an
     * IOException, and try-with-resources closes the stream on every path.
     */
    public static void saveVideo(Context context, Uri source, String mimeType, String displayName) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("Cannot read " + source);
            }
            FileUtils.copy(context, in, new File(FileUtils.saveFolder("Videos"), displayName));
        }
    }

    /**
     * The guess rests only on the name's extension; an unknown or missing extension gives null, so
     * the item is handled as an image.
     */
    public static boolean isVideo(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video");
    }

    /**
     * Only the "content:" prefix marks a URI; any other string is used as a file path.
     */
    public static boolean isDocument(String path) {
        return path.startsWith("content:");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_preview);
        items = new ArrayList<>(getIntent().<StatusItem>getParcelableArrayListExtra("images"));
        viewPager = findViewById(R.id.previewPager);
        viewPager.setAdapter(new PreviewAdapter());
        // With no "position" extra the first page shows.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        View save = findViewById(R.id.previewSave);
        // Saved files ("download") are already in the save folder.
        save.setVisibility("download".equals(getIntent().getStringExtra("statusdownload")) ? View.GONE : View.VISIBLE);
        // Each action calls current() at click time, so it follows whatever page is showing after
        // swipes.
        save.setOnClickListener(v -> save(current()));
        findViewById(R.id.previewShare).setOnClickListener(v -> startActivity(Intent.createChooser(sendIntent(current()), "Share via")));
        findViewById(R.id.previewRepost).setOnClickListener(v -> repost(current()));
        // The page index is read when Yes is tapped, not when the dialog opens.
        findViewById(R.id.previewDelete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("Are you sure , You want to delete this file?")
                .setPositiveButton("Yes", (dialog, which) -> delete(viewPager.getCurrentItem()))
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show());
        findViewById(R.id.previewBack).setOnClickListener(v -> finish());
    }

    public StatusItem current() {
        // Indexes items by the pager position, so items and the adapter must keep the same length;
        // removeItem keeps them in step by rebuilding the adapter.
        return items.get(viewPager.getCurrentItem());
    }

    /**
     * Copies the item into the save folder as the status tabs do, unless a file of its name is
     * there already.
     */
    public void save(StatusItem item) {
        boolean saved;
        if (isDocument(item.path)) {
            Uri uri = Uri.parse(item.path);
            // The name behind the URI picks both the target file and, by its extension, the video
            // or image route.
            String name = x0.a_2.c(this, uri).d();
            String type = URLConnection.guessContentTypeFromName(name);
            try {
                if (isVideo(name)) {
                    // A file of the same name already there skips the copy but still counts as
                    // saved.
                    if (!new File(FileUtils.saveFolder("Videos"), name).exists()) {
                        saveVideo(this, uri, type, name);
                    }
                } else if (!new File(FileUtils.saveFolder("Images"), name).exists()) {
                    // Images are decoded and re-encoded rather than copied byte for byte.
                    saveImage(this, ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), uri)), type, name);
                }
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
        } else {
            // A missing source short-circuits to false without calling FileUtils.saveFile.
            saved = new File(item.path).exists() && FileUtils.saveFile(this, item.path);
        }
        Toast.makeText(this, saved ? "Status Saved Successfully" : "Couldn't Save The Status", Toast.LENGTH_SHORT).show();
    }

    public Intent sendIntent(StatusItem item) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(isVideo(item.path) ? "video/*" : "image/*");
        Uri stream = isDocument(item.path) ? Uri.parse(item.path)
                : FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(item.path));
        send.putExtra(Intent.EXTRA_STREAM, stream);
        // The read grant lets the receiving app open the URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return send;
    }

    /** Sends the item to the WhatsApp it came from (Business for its folders). */
    public void repost(StatusItem item) {
        Intent send = sendIntent(item);
        // Content URI strings percent-encode the folder, so decoding first lets
        // "WhatsApp%20Business" match "WhatsApp Business"; any other path goes to the regular app.
        send.setPackage(Uri.decode(item.path).contains("WhatsApp Business") ? "com.whatsapp.w4b" : "com.whatsapp");
        // With a fixed package and no such app installed, startActivity throws rather than showing
        // a chooser.
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean exists(StatusItem item) {
        // Used after the video screen returns, to notice a file deleted there.
        return isDocument(item.path) ? x0.a_2.c(this, Uri.parse(item.path)).b() : new File(item.path).exists();
    }

    public void delete(int position) {
        StatusItem item = items.get(position);
        // Only a true result removes the page; on failure the list and pager stay as they were.
        boolean deleted = isDocument(item.path) ? x0.a_2.c(this, Uri.parse(item.path)).a() : new File(item.path).delete();
        if (deleted) {
            Toast.makeText(this, "Deleted successfully", Toast.LENGTH_SHORT).show();
            removeItem(position);
        } else {
            Toast.makeText(this, "Couldn't delete the file", Toast.LENGTH_SHORT).show();
        }
    }

    /** Drops a deleted item from the pager and marks the list as changed. */
    public void removeItem(int position) {
        items.remove(position);
        // Set before the empty check so the caller learns of the change even when the last item
        // was deleted.
        setResult(RESULT_CHANGED);
        if (items.isEmpty()) {
            finish();
            return;
        }
        // A new adapter makes the pager drop its old pages and read the shorter count.
        viewPager.setAdapter(new PreviewAdapter());
        // Keeps the same index, or the new last one: with 3 items, deleting index 2 leaves 2 and
        // min(2, 1) shows index 1; deleting index 0 shows the former second item at 0.
        viewPager.setCurrentItem(Math.min(position, items.size() - 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video screen can delete the file it plays.
        if (requestCode == REQUEST_VIDEO && !exists(current())) {
            removeItem(viewPager.getCurrentItem());
        }
    }

    /** One page per item: the picture, and for a video a play mark that opens the video screen. */
    public class PreviewAdapter extends PagerAdapter {
        @Override
        public int c() {
            // The live list size, read again once removeItem sets a new adapter.
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated unattached; addView below attaches it once the image and play mark are set
            // up.
            View page = getLayoutInflater().inflate(R.layout.preview_page, container, false);
            ImageView image = page.findViewById(R.id.previewImage);
            String path = items.get(position).path;
            // Glide is given a Uri for content strings and the raw string for file paths.
            if (isDocument(path)) {
                Glide.with(PagerPreviewActivity.this).load(Uri.parse(path)).into(image);
            } else {
                Glide.with(PagerPreviewActivity.this).load(path).into(image);
            }
            View play = page.findViewById(R.id.previewPlay);
            if (isVideo(path)) {
                // Started for a result so onActivityResult can drop the item if the video screen
                // deleted it.
                play.setOnClickListener(v -> startActivityForResult(new Intent(PagerPreviewActivity.this, ViewVideoActivity.class).putExtra("path", path), REQUEST_VIDEO));
            } else {
                play.setVisibility(View.GONE);
                // The word over the mark goes with it.
                ((View) play.getParent()).setVisibility(View.GONE);
            }
            container.addView(page);
            return page;
        }
    }
}
