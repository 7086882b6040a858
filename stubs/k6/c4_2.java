// Stand-in for the measurement service's stored preferences (obfuscated k6.c4_2); its values are never set.
package k6;

import android.content.SharedPreferences;
import android.os.Bundle;

public class c4_2 extends c3_2 {

    public SharedPreferences t;
    public LongPref v;
    public LongPref K;
    public LongPref N;
    public StringPref w;
    public StringPref C;
    public StringPref L;
    public StringPref M;
    public BooleanPref E;
    public BooleanPref I;
    public BooleanPref J;
    public BundlePref O;

    public SharedPreferences L() {
        return null;
    }

    public Boolean P() {
        return null;
    }

    public void H(Boolean enabled) {
    }

    public void K(boolean deferred) {
    }

    public i5_2 O() {
        return null;
    }

    public p_2 N() {
        return null;
    }

    public boolean I(int source) {
        return false;
    }

    public static class LongPref {

        public long a() {
            return 0L;
        }

        public void b(long value) {
        }
    }

    public static class StringPref {

        public String a() {
            return null;
        }

        public void b(String value) {
        }
    }

    public static class BooleanPref {

        public void a(boolean value) {
        }

        public boolean b() {
            return false;
        }
    }

    public static class BundlePref {

        public Bundle a() {
            return null;
        }
    }
}
