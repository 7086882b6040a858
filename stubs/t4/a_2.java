// Stand-in for Play services' AdvertisingIdClient (obfuscated t4.a_2): never connects.
package t4;

import android.content.Context;
import java.io.IOException;

public class a_2 {

    public a_2(Context context, long timeoutMs, boolean a, boolean b) {}

    public void d(boolean start) throws n5.g, IOException {
    }
}
