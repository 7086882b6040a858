// Stand-in for AdMob's internal debug-signals linker (obfuscated y4.k_2).
package y4;

import android.content.Context;

public class k_2 {

    public Context a;
    public String d;
    public String e;
    public String f;
    public int g;

    public void c(Context context) {
    }

    public void b() {
    }
}
