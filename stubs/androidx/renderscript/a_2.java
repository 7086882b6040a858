// Alias of androidx.renderscript.RenderScriptUtils.scaleAndOffset under the shrunk name PatternCache calls.
package androidx.renderscript;

public final class a_2 {
    public static int e(int a, int b, int div, int offset) {
        return RenderScriptUtils.scaleAndOffset(a, b, div, offset);
    }
}
