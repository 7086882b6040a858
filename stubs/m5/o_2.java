// Stand-in for Play services' IPC request (obfuscated m5.o_2).
package m5;

import android.os.Bundle;

public class o_2 {

    public int a;
    public int c;
    public Bundle d;

    public boolean b() {
        return false;
    }
}
