// Stand-in for Firebase Messaging's proxy-notification setup task (obfuscated g9.p_2): does nothing.
package g9;

import android.content.Context;

public class p_2 implements Runnable {

    public p_2(Context context, boolean enabled, o6.j_2 completion) {}

    public void run() {
    }
}
