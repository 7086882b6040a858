// Stand-in for AdMob's internal main-thread handler holder (obfuscated y4.d1).
package y4;

import android.os.Handler;

public class d1 {

    public static Handler i;
}
