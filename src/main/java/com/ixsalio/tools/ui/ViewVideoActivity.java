/*
 * Plays the video given by the "path" extra and offers delete, share and save buttons. The path
 * can be a document URI string or a plain file path, and each action checks which one with
 * PagerPreviewActivity.isDocument. Document paths go through x0.a_2 or PagerPreviewActivity, and
 * file paths use java.io and a FileProvider URI. Saving copies into a Videos folder under external
 * storage, and every file change is followed by a media scan.
 */
package com.ixsalio.tools.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.core.content.FileProvider;

import com.ixsalio.tools.MyApplication;
import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.PagerPreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;

public class ViewVideoActivity extends AppCompatActivity {
    public ImageView deleteButton;
    public ImageView shareButton;
    public ImageView saveButton;
    public VideoView videoView;
    public ImageView backButton;
    /**
     * Read once in onCreate and shared by the player and all three button handlers.
     */
    public String videoPath;

    /**
     * Creates the parent folders and an empty target if needed, then streams the whole source into
     * it from position 0. FileOutputStream truncates the target, so an existing file is
     * overwritten. On any error both channels are closed and the error is rethrown. On success
     * they are closed after the scan is requested.
     */
    public void copyFile(File source, File target) throws IOException {
        FileChannel sourceChannel = null;
        FileChannel targetChannel = null;
        // target must have a parent directory, or getParentFile returns null here.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        try {
            sourceChannel = new FileInputStream(source).getChannel();
            targetChannel = new FileOutputStream(target).getChannel();
            targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
            // The scan lets the media store index the new copy. The callback is empty, so nothing
            // waits on it.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override  // android.media.MediaScannerConnection.OnScanCompletedListener
                public void onScanCompleted(String str, Uri uri) {
                }
            });
        } catch (Throwable th) {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (targetChannel != null) {
                targetChannel.close();
            }
            throw th;
        }
        sourceChannel.close();
        targetChannel.close();
    }

    /**
     * Copies recursively into destinationDir while keeping the top-level name. For example,
     * "/a/clip.mp4" into "/s/Videos" gives "/s/Videos/clip.mp4", and a folder "/a/d" holding x.mp4
     * gives "/s/Videos/d/x.mp4". Errors are printed and swallowed, including the
     * NullPointerException when list() returns null for an unreadable folder.
     */
    public void copyFiles(String sourcePath, String destinationDir) {
        try {
            File file = new File(sourcePath);
            File file2 = new File(destinationDir, file.getName());
            if (file.isDirectory()) {
                String[] list = file.list();
                int length = list.length;
                for (int i = 0; i < length; i++) {
                    copyFiles(new File(file, list[i]).getPath(), file2.getPath());
                }
                return;
            }
            copyFile(file, file2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_video);
        this.videoPath = getIntent().getStringExtra("path");
        // Hides the action bar by setting its hidden flag and updating visibility, skipping this
        // when it is already hidden. The cast needs the theme to supply a WindowDecorActionBar.
        WindowDecorActionBar supportActionBar = (WindowDecorActionBar) getSupportActionBar();
        if (!supportActionBar.mHiddenByApp) {
            supportActionBar.mHiddenByApp = true;
            supportActionBar.updateVisibility(false);
        }
        this.videoView = findViewById(R.id.image);
        this.backButton = findViewById(R.id.btnBackMain);
        this.deleteButton = findViewById(R.id.delete);
        this.shareButton = findViewById(R.id.share);
        this.saveButton = findViewById(R.id.save);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override  // android.view.View.OnClickListener
            public void onClick(View view) {
                File file = new File(videoPath);
                // Document paths are removed through x0.a_2, and plain paths through File.delete.
                // The rescan afterwards lets the media store catch up with the removal before the
                // screen closes.
                if (PagerPreviewActivity.isDocument(videoPath)) {
                    x0.a_2.c(ViewVideoActivity.this, Uri.parse(videoPath)).a();
                } else {
                    file.delete();
                }
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override  // android.media.MediaScannerConnection.OnScanCompletedListener
                    public void onScanCompleted(String str, Uri uri) {
                    }
                });
                ViewVideoActivity.this.finish();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View.OnClickListener
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // A document URI is shared as it is. A file path is wrapped by the FileProvider
                // whose authority is the package name plus ".provider".
                Uri uri = PagerPreviewActivity.isDocument(videoPath) ? Uri.parse(videoPath)
                        : FileProvider.getUriForFile(ViewVideoActivity.this, getPackageName() + ".provider", new File(videoPath));
                try {
                    // The stream is opened only as a check. A failure is printed and sharing still
                    // goes ahead.
                    ViewVideoActivity.this.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ViewVideoActivity.this.startActivity(Intent.createChooser(intent, "Share image using"));
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View.OnClickListener
            public void onClick(View view) {
                try {
                    // The storage root and the folder are joined with no separator, so the folder
                    // string must begin with "/". For example, "/storage/emulated/0" plus
                    // "/X/Videos" gives "/storage/emulated/0/X/Videos".
                    String storage = String.valueOf(Environment.getExternalStorageDirectory());
                    String folder = MyApplication.appContext.getResources().getString(R.string.save_foldername_with) + "/Videos";
                    String name = PagerPreviewActivity.isDocument(videoPath) ? x0.a_2.c(ViewVideoActivity.this, Uri.parse(videoPath)).d() : new File(videoPath).getName();
                    // A video already in the save folder, such as a saved one opened again, is left as it is.
                    if (!new File(storage + folder, name).exists()) {
                        if (PagerPreviewActivity.isDocument(videoPath)) {
                            // The MIME type is guessed from the name's extension, for example
                            // "clip.mp4" gives "video/mp4".
                            PagerPreviewActivity.saveVideo(ViewVideoActivity.this, Uri.parse(videoPath), URLConnection.guessContentTypeFromName(name), name);
                        } else {
                            ViewVideoActivity.this.copyFiles(videoPath, storage + folder);
                        }
                    }
                    // The toast also appears when the file already existed and nothing was copied.
                    Toast.makeText(ViewVideoActivity.this.getApplicationContext(), "Save Sucessfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Any error while setting up the player is ignored, so the screen and its buttons stay
        // usable.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(this.videoView);
            mediaController.setMediaPlayer(this.videoView);
            Uri uri = Uri.parse(videoPath);
            this.videoView.setMediaController(mediaController);
            this.videoView.setVideoURI(uri);
            this.videoView.start();
        } catch (Exception e) {
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View.OnClickListener
            public void onClick(View view) {
                ViewVideoActivity.this.onBackPressed();
            }
        });
        getResources().getString(R.string.int_id);
    }
}
