// Stand-in for the GPUImage sepia transformation: mixes the sepia tone matrix into the picture by intensity.
package effects;

public class SepiaTransformation extends PixelTransformation {
    private final float intensity;

    public SepiaTransformation(float intensity) {
        this.intensity = intensity;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        float keep = 1f - intensity;
        for (int i = 0; i < in.length; i++) {
            int c = in[i];
            float r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            out[i] = argb(c >>> 24,
                    intensity * (0.3588f * r + 0.7044f * g + 0.1368f * b) + keep * r,
                    intensity * (0.2990f * r + 0.5870f * g + 0.1140f * b) + keep * g,
                    intensity * (0.2392f * r + 0.4696f * g + 0.0912f * b) + keep * b);
        }
    }

    @Override
    String key() {
        return "effects.SepiaTransformation(intensity=" + intensity + ")";
    }
}
