// Stand-in for the GPUImage sketch transformation: grey 1 - Sobel edge strength of the luminance.
package effects;

public class SketchTransformation extends PixelTransformation {

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        float[] lum = luminance(in);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float grey = 255f * (1f - sobel(lum, width, height, x, y));
                out[y * width + x] = argb(255, grey, grey, grey);
            }
        }
    }

    @Override
    String key() {
        return "effects.SketchTransformation()";
    }
}
