// Stand-in for AdMob's InterstitialAdLoadCallback (obfuscated z4.b_2): f is "failed to load", g "loaded".
package z4;

import p4.i_2;

public abstract class b_2 {

    public void f(i_2 error) {
    }

    public void g(Object ad) {
    }
}
