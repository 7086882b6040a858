// Stand-in for the install-referrer service binder (obfuscated g6.s0_2).
package g6;

import android.os.Bundle;

public class s0_2 {

    public Bundle O(Bundle request) {
        return null;
    }
}
