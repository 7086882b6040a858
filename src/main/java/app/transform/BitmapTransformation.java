/*
 * Adapts a subclass's transform to method a. Method a rejects invalid sizes, replaces the
 * Integer.MIN_VALUE size marker with the source bitmap's own dimensions, and calls transform with
 * the application context and Glide's bitmap pool. The input resource is returned unchanged when
 * transform gives back the same bitmap; otherwise a returns e_2.d applied to the new bitmap and
 * the pool.
 */
package app.transform;

import a3.d_2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import g3.e_2;

import x2.l_2;

import z2.u_2;

public abstract class BitmapTransformation implements l_2<Bitmap> {
    /**
     * Subclasses may return toTransform itself, and a then returns the original resource rather
     * than the result of e_2.d.
     */
    public abstract Bitmap transform(Context context, d_2 pool,
                                     Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final u_2<Bitmap> a(Context context, u_2<Bitmap> resource, int outWidth,
                                                int outHeight) {
        // An invalid width or height throws IllegalArgumentException before the pool or bitmap is
        // touched.
        if (!s3.l_2.j(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        d_2 pool = Glide.get(context).bitmapPool;
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE is Target.SIZE_ORIGINAL
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed =
                transform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);

        final u_2<Bitmap> result;
        // A transform that returns its input keeps the original resource, so nothing new is
        // created from the pool.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = e_2.d(transformed, pool);
        }

        return result;
    }
}
