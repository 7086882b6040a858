// Stand-in for the image loader's log and storage helpers (Universal Image Loader's L and StorageUtils).
package a1;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class d_2 {
    public static boolean C = false;

    public static void m(int priority, Throwable error, String message, Object... args) {
        String text = args.length > 0 ? String.format(message, args) : message;
        if (error != null) {
            text += "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, "ImageLoader", text);
    }

    /** The cache folder: the external one when asked for and present, else the internal one. */
    public static File j(Context context, boolean preferExternal) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }
}
