// Stand-in for the GPUImage pixelation transformation: each block of `pixel` pixels takes the colour at its centre.
package effects;

public class PixelationTransformation extends PixelTransformation {
    private final float pixel;

    public PixelationTransformation(float pixel) {
        this.pixel = pixel;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        float size = Math.max(1f, pixel);
        for (int y = 0; y < height; y++) {
            int sy = Math.min(height - 1, (int) ((Math.floor(y / size) + 0.5) * size));
            for (int x = 0; x < width; x++) {
                int sx = Math.min(width - 1, (int) ((Math.floor(x / size) + 0.5) * size));
                out[y * width + x] = in[sy * width + sx];
            }
        }
    }

    @Override
    String key() {
        return "effects.PixelationTransformation(pixel=" + pixel + ")";
    }
}
