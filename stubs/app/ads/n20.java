// Stand-in for an AdMob internal overlay task (obfuscated app.ads.n20): does nothing.
package app.ads;

public class n20 implements Runnable {

    public n20(p20 overlay, int kind) {}

    public void run() {
    }
}
