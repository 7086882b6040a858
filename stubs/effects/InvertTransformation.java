// Stand-in for the GPUImage colour-invert transformation: 1 - c per colour channel, alpha kept.
package effects;

public class InvertTransformation extends PixelTransformation {

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        for (int i = 0; i < in.length; i++) {
            out[i] = in[i] ^ 0x00FFFFFF;
        }
    }

    @Override
    String key() {
        return "effects.InvertTransformation()";
    }
}
