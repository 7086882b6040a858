// Stand-in for AdMob's internal debug-signals state (obfuscated y4.o_2).
package y4;

import android.content.Context;

public class o_2 {

    public Object a;
    public boolean d;

    public void a(Context context) {
    }

    public boolean h() {
        return false;
    }

    public boolean f(Context context, String id, String key) {
        return false;
    }

    public void c(Context context, String key, String extra, String id) {
    }

    public void e(Context context, String message, boolean a, boolean b) {
    }

    public void b(Context context, String id, String key) {
    }
}
