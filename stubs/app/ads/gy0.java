// Stand-in for an AdMob/measurement internal task (obfuscated app.ads.gy0): does nothing.
package app.ads;

import android.os.Bundle;

public class gy0 implements Runnable {

    public gy0(k6.o6_2 service, k6.a8_2 metadata, Bundle bundle) {}

    public void run() {
    }
}
