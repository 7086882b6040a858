// Stand-in for the GPUImage brightness transformation: adds brightness (-1..1) to each colour channel.
package effects;

public class BrightnessTransformation extends PixelTransformation {
    private final float brightness;

    public BrightnessTransformation(float brightness) {
        this.brightness = brightness;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        float add = brightness * 255f;
        for (int i = 0; i < in.length; i++) {
            int c = in[i];
            out[i] = argb(c >>> 24, ((c >> 16) & 0xFF) + add, ((c >> 8) & 0xFF) + add, (c & 0xFF) + add);
        }
    }

    @Override
    String key() {
        return "effects.BrightnessTransformation(brightness=" + brightness + ")";
    }
}
