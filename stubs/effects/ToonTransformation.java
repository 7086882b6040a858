// Stand-in for the GPUImage toon transformation: colours posterized to `quantizationLevels` steps, black where the Sobel edge reaches `threshold`.
package effects;

public class ToonTransformation extends PixelTransformation {
    private final float threshold;
    private final float quantizationLevels;

    public ToonTransformation(float threshold, float quantizationLevels) {
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        float[] lum = luminance(in);
        float q = quantizationLevels;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = in[y * width + x];
                float keep = sobel(lum, width, height, x, y) >= threshold ? 0f : 1f;
                out[y * width + x] = argb(c >>> 24,
                        keep * 255f * (float) Math.floor(((c >> 16) & 0xFF) / 255f * q + 0.5f) / q,
                        keep * 255f * (float) Math.floor(((c >> 8) & 0xFF) / 255f * q + 0.5f) / q,
                        keep * 255f * (float) Math.floor((c & 0xFF) / 255f * q + 0.5f) / q);
            }
        }
    }

    @Override
    String key() {
        return "effects.ToonTransformation(threshold=" + threshold + ",quantizationLevels=" + quantizationLevels + ")";
    }
}
