// Stand-in for the GPUImage vignette transformation: darkens towards black by smoothstep(0.0, 0.75, distance from the centre).
package effects;

public class VignetteTransformation extends PixelTransformation {
    /**
     * Fixed here, where the library's vignette takes its centre, colour, start and end as
     * arguments; these equal its defaults of centre (0.5, 0.5), black, 0.0 and 0.75.
     */
    private static final float START = 0.0f;
    private static final float END = 0.75f;

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float u = (x + 0.5f) / width - 0.5f;
                float v = (y + 0.5f) / height - 0.5f;
                float t = Math.min(1f, Math.max(0f, ((float) Math.sqrt(u * u + v * v) - START) / (END - START)));
                float keep = 1f - t * t * (3 - 2 * t);
                int c = in[y * width + x];
                out[y * width + x] = argb(c >>> 24, ((c >> 16) & 0xFF) * keep, ((c >> 8) & 0xFF) * keep, (c & 0xFF) * keep);
            }
        }
    }

    @Override
    String key() {
        return "effects.VignetteTransformation()";
    }
}
