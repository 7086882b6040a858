// Stand-in for RenderScript's RSIllegalArgumentException.
package androidx.renderscript;

/**
 * Extends IllegalArgumentException here; RenderScript's class extends RSRuntimeException instead.
 */
public class RSIllegalArgumentException extends IllegalArgumentException {
    public RSIllegalArgumentException(String message) {
        super(message);
    }
}
