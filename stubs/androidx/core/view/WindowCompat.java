// Stand-in for androidx.core.view.WindowCompat.
package androidx.core.view;

import android.view.Window;

public final class WindowCompat {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        // Calls the API 30 method on every version, unlike AndroidX, which falls back on older
        // ones.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
