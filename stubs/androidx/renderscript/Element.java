// Stand-in for RenderScript's Element: the pixel format of an allocation (only U8_4, 8-bit RGBA).
package androidx.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }

    public boolean isCompatible(Element other) {
        // Only the same object matches here; RenderScript compares the data type and vector size
        // instead.
        return this == other;
    }
}
