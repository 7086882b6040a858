// Stand-in for Glide's BitmapPool under its shrunk name: hands out bitmaps of a size.
package a3;

import android.graphics.Bitmap;

public interface d_2 {
    /** A mutable bitmap of the given size and config (get). */
    Bitmap d(int width, int height, Bitmap.Config config);
}
