// Stand-in for AdMob's internal service singleton (obfuscated v4.s_2): C is the instance; its parts are never set.
package v4;

import android.content.Context;
import android.webkit.CookieManager;
import java.util.Set;

public class s_2 {

    public static s_2 C;
    public Clock j;
    public Reporter g;
    public Registry A;
    public Cookies e;
    public y4.o_2 m;

    public static class Clock {

        public long a() {
            return 0L;
        }
    }

    public static class Reporter {

        public void b() {
        }

        public void f(Throwable error, String where) {
        }
    }

    public static class Registry {

        public Set<Object> q;
    }

    public static class Cookies {

        public CookieManager b(Context context) {
            return null;
        }
    }
}
