/*
 * Hands work between threads in three steps. It posts the drawing of R.id.edit_container to the
 * main looper and blocks on a latch until that drawing ends. It then writes the bitmap on its own
 * thread and posts the navigation back. The one-element array carries the bitmap out of the
 * lambda. A missing or zero-sized view, an interrupt or a write error ends the block with Unit,
 * and nothing is marked saved.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixsalio.tools.R;
import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import app.state.AppState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The save block that ForwardClickListener launches off the main thread: the edited square
 * (background, moved photo, border and corners) is drawn on the main thread, written as a PNG under
 * the app's "saved" folder, marked saved, and SavedActivity opens with the file's path as its data.
 */
public final class SavePhotoBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final EditActivity activity;

    public SavePhotoBlock(EditActivity activity, Continuation<? super SavePhotoBlock> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Handler main = new Handler(Looper.getMainLooper());
        Bitmap[] square = new Bitmap[1];
        CountDownLatch drawn = new CountDownLatch(1);
        // Views may only be drawn on the main thread, so the drawing is posted there.
        main.post(() -> {
            try {
                View container = activity.findCachedView(R.id.edit_container);
                if (container != null && container.getWidth() > 0 && container.getHeight() > 0) {
                    square[0] = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                    container.draw(new Canvas(square[0]));
                }
            } finally {
                // Counting down in finally wakes the waiting thread even when drawing throws.
                drawn.countDown();
            }
        });
        try {
            drawn.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller and skips saving.
            Thread.currentThread().interrupt();
            return Unit.INSTANCE;
        }
        if (square[0] == null) {
            return Unit.INSTANCE;
        }
        // getExternalFilesDir("saved") is the app-specific external folder. The millisecond name
        // keeps repeated saves apart.
        File file = new File(activity.getExternalFilesDir("saved"), "dp_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            square[0].compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return Unit.INSTANCE;
        }
        AppState.INSTANCE.setSaved(true);
        main.post(() -> {
            Intent intent = new Intent(activity, SavedActivity.class);
            intent.setData(Uri.parse(file.getAbsolutePath()));
            activity.startActivity(intent);
        });
        return Unit.INSTANCE;
    }
}
