// Stand-in for RenderScript's blur intrinsic: a separable Gaussian blur (sigma 0.4 r + 0.6) of each ARGB channel, radius in (0, 25].
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private Allocation input;
    private float radius = 5f;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        // The element is not checked here; the library throws RSIllegalArgumentException for
        // anything other than U8 or U8_4.
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void forEach(Allocation output) {
        int width = input.getType().x;
        int height = input.getType().y;
        int reach = (int) Math.ceil(radius);
        float sigma = 0.4f * radius + 0.6f;
        float[] kernel = new float[2 * reach + 1];
        float sum = 0;
        for (int i = -reach; i <= reach; i++) {
            kernel[i + reach] = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            sum += kernel[i + reach];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        int[] across = new int[width * height];
        pass(input.pixels, across, width, height, kernel, reach, 1, width);
        pass(across, output.pixels, height, width, kernel, reach, width, 1);
    }

    /** Drops the bound input; the script can't be used afterwards. */
    public void destroy() {
        input = null;
    }

    /** Blurs `lines` lines of `length` pixels each; `step` moves along a line, `lineStep` to the next line. */
    private static void pass(int[] src, int[] dst, int length, int lines, float[] kernel, int reach,
            int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -reach; k <= reach; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int c = src[base + j * step];
                    float w = kernel[k + reach];
                    a += w * (c >>> 24);
                    r += w * ((c >> 16) & 0xFF);
                    g += w * ((c >> 8) & 0xFF);
                    b += w * (c & 0xFF);
                }
                dst[base + i * step] = (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
