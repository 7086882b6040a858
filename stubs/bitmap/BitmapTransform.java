// Stand-in for a Glide bitmap transformation base (glide-transformations style): transform(pool, bitmap, w, h) plus the digest, as a Glide Transformation.
package bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import pool.BitmapPool;
import z2.u_2;

public abstract class BitmapTransform implements x2.l_2<Bitmap> {

    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract void updateDigest(MessageDigest digest);

    @Override
    public u_2<Bitmap> a(Context context, u_2<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Any size is passed on here. Glide's BitmapTransformation throws IllegalArgumentException
        // for a size that is neither positive nor SIZE_ORIGINAL.
        int width = outWidth == Integer.MIN_VALUE ? source.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? source.getHeight() : outHeight;
        Bitmap transformed = transform(Glide.get(context).bitmapPool, source, width, height);
        return source.equals(transformed) ? resource : g3.e_2.d(transformed, Glide.get(context).bitmapPool);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
