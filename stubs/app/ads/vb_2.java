// Stand-in for an AdMob internal view task (obfuscated app.ads.vb_2); only never-run cases name it.
package app.ads;

import android.os.Handler;

public class vb_2 {

    public static Handler C;

    public void e() {
    }
}
