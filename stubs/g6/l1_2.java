// Stand-in for the measurement service's init parameters (obfuscated g6.l1_2).
package g6;

import android.os.Bundle;

public class l1_2 {

    public Bundle w;
    public String u;
}
