// Stand-in for Play services' messenger holder (obfuscated m5.h_2).
package m5;

import android.os.Messenger;

public class h_2 {

    public Messenger q;
}
