/*
 * Blurs a bitmap with the RenderScript intrinsic Gaussian blur at a fixed radius, returning a new
 * bitmap and leaving the input untouched. The RenderScript context is created once per instance
 * and reused by every transform call. The digest key includes the radius, so results blurred with
 * different radii are cached apart.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import bitmap.BitmapTransform;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import pool.BitmapPool;

public class BlurTransformation extends BitmapTransform {

    public RenderScript renderScript;
    public int radius = 5;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;

        Log.d("MY_DEBUG_TAG", "\"BlurTrans: OBJECT CREATED\"");
        renderScript = RenderScript.create(context);
    }
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // This mutable ARGB_8888 copy is both the RenderScript source and the returned result; the
        // U8_4 element below matches its four bytes per pixel.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        Allocation input = Allocation.createFromBitmap(renderScript, blurredBitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);

        // The blurred pixels must be copied back before the allocations and script are destroyed.
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();

        Log.d("MY_DEBUG_TAG", "transform: BITMAP BLURRED RETURNED");

        return blurredBitmap;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        digest.update(("BlurTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
