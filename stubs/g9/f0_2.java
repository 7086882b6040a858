// Stand-in for Firebase Messaging's service connection (obfuscated g9.f0_2).
package g9;

import android.content.Intent;

public class f0_2 {

    public static class a_2 {

        public Intent a;

        public void a() {
        }
    }
}
