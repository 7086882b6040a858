// Stand-in for the MultiDex support library: the VM has multidex support, so nothing needs installing.
package i1;

import android.content.Context;

import java.io.File;

public class a_2 {
    public static boolean b = true;

    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolderName, String prefsKeyPrefix,
            boolean reinstallOnPatchRecoverableException) {
    }
}
