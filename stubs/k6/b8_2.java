// Stand-in for the measurement service's trigger receiver (obfuscated k6.b8_2): ignores what it receives.
package k6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class b8_2 extends BroadcastReceiver {

    public b8_2(x4_2 owner) {}

    public void onReceive(Context context, Intent intent) {
    }
}
