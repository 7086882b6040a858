/*
 * Writes a fixed test picture to disk and pumps the Robolectric main looper until background work
 * reports back. The colour constants are the exact opaque ARGB values put into the picture, so
 * tests can compare pixels or file bytes against them.
 */
package fdp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Pictures the tests make, and waiting for work that ends on the main thread. */
final class Pictures {
    static final int RED = 0xFFFF0000;
    static final int BLUE = 0xFF0000FF;
    static final int YELLOW = 0xFFFFFF00;

    private Pictures() {
    }

    /** A 200 x 100 PNG: the left half red, the right half blue, in a yellow frame 10 px wide. */
    static File redBlue(File dir, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 200; x++) {
                // A pixel is frame when it lies within 10 px of any edge, which leaves x 10 to 189
                // and y 10 to 89 inside; e.g. (5, 50) is yellow, (99, 50) red and (100, 50) blue.
                boolean frame = x < 10 || y < 10 || x >= 190 || y >= 90;
                bitmap.setPixel(x, y, frame ? YELLOW : x < 100 ? RED : BLUE);
            }
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds in all; if the
        // condition never holds the method just returns, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
