// Stand-in for the GPUImage contrast transformation: (c - 0.5) * contrast + 0.5 per channel; 1 leaves the picture as it is.
package effects;

public class ContrastTransformation extends PixelTransformation {
    private final float contrast;

    public ContrastTransformation(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        for (int i = 0; i < in.length; i++) {
            int c = in[i];
            out[i] = argb(c >>> 24, (((c >> 16) & 0xFF) - 127.5f) * contrast + 127.5f,
                    (((c >> 8) & 0xFF) - 127.5f) * contrast + 127.5f, ((c & 0xFF) - 127.5f) * contrast + 127.5f);
        }
    }

    @Override
    String key() {
        return "effects.ContrastTransformation(contrast=" + contrast + ")";
    }
}
