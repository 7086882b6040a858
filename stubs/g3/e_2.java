// Stand-in for Glide's BitmapResource under its shrunk name: a Resource holding a Bitmap.
package g3;

import android.graphics.Bitmap;

import a3.d_2;
import z2.u_2;

public final class e_2 implements u_2<Bitmap> {
    private final Bitmap bitmap;

    private e_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** obtain: null for a null bitmap. */
    public static e_2 d(Bitmap bitmap, d_2 pool) {
        return bitmap == null ? null : new e_2(bitmap);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }
}
