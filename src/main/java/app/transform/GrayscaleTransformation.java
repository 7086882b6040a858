/*
 * Draws the source bitmap through a zero-saturation color matrix onto a bitmap of the same size
 * from pool.d, ignoring the requested output size. Every instance counts as the same: any two are
 * equal, all share one constant hash, and b feeds the same fixed string into the digest.
 */
package app.transform;

import a3.d_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.security.MessageDigest;

import x2.f_2;

public class GrayscaleTransformation extends BitmapTransformation {

    @Override public Bitmap transform(
            Context context, d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A source with a null config falls back to ARGB_8888. The requested outWidth and
        // outHeight are not used.
        Bitmap bitmap =
                pool.d(toTransform.getWidth(), toTransform.getHeight(),
                        toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        // Copying the density keeps the result at the same display scale as the source.
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);

        // Transform image
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 makes the matrix map each pixel's color to gray.
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override public String toString() {
        return "GrayscaleTransformation()";
    }

    /**
     * Equality depends only on the type, matching the constant hashCode and the fixed digest
     * string in b.
     */
    @Override public boolean equals(Object o) {
        return o instanceof GrayscaleTransformation;
    }

    @Override public int hashCode() {
        return -1580689316;
    }

    @Override public void b(MessageDigest messageDigest) {
        // The string is encoded with f_2.a. It must stay in step with equals and hashCode, since
        // all three treat every instance as identical.
        messageDigest.update("jp.wasabeef.glide.transformations.GrayscaleTransformation.1".getBytes(f_2.a));
    }
}
