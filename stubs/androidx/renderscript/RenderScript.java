// Stand-in for the RenderScript support library context; the scripts here run on the CPU.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        // Ignores the context and sets nothing up; RenderScript.create starts a native compute
        // context.
        return new RenderScript();
    }
}
