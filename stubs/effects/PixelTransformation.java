// Stand-in base for the GPUImage filter transformations (glide-transformations style), run as CPU work on ARGB pixels; equal by name and parameters.
package effects;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

import a3.d_2;
import app.transform.BitmapTransformation;

public abstract class PixelTransformation extends BitmapTransformation {

    /** Writes the filtered pixels of a width x height picture into out. */
    abstract void filter(int[] in, int[] out, int width, int height);

    /** The class name and parameters; equality, hash and digest follow it. */
    abstract String key();

    @Override
    public Bitmap transform(Context context, d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Filters the pixels on the CPU, where the library's GPU transformations run GPUImage's
        // OpenGL filter over the bitmap.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        toTransform.getPixels(in, 0, width, 0, 0, width, height);
        filter(in, out, width, height);
        Bitmap result = pool.d(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    static int argb(int alpha, float r, float g, float b) {
        return (alpha << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    /** Luminance 0..1 of each pixel. */
    static float[] luminance(int[] in) {
        float[] lum = new float[in.length];
        for (int i = 0; i < in.length; i++) {
            int c = in[i];
            lum[i] = (0.2125f * ((c >> 16) & 0xFF) + 0.7154f * ((c >> 8) & 0xFF) + 0.0721f * (c & 0xFF)) / 255f;
        }
        return lum;
    }

    /** Sobel gradient magnitude of the luminance at (x, y), edges repeated. */
    static float sobel(float[] lum, int width, int height, int x, int y) {
        int l = Math.max(x - 1, 0), r = Math.min(x + 1, width - 1);
        int t = Math.max(y - 1, 0), b = Math.min(y + 1, height - 1);
        float tl = lum[t * width + l], tc = lum[t * width + x], tr = lum[t * width + r];
        float ml = lum[y * width + l], mr = lum[y * width + r];
        float bl = lum[b * width + l], bc = lum[b * width + x], br = lum[b * width + r];
        float h = -tl - 2 * ml - bl + tr + 2 * mr + br;
        float v = -bl - 2 * bc - br + tl + 2 * tc + tr;
        return (float) Math.sqrt(h * h + v * v);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(x2.f_2.a));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelTransformation && key().equals(((PixelTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public String toString() {
        return key();
    }
}
