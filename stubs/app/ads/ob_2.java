// Stand-in for an AdMob internal overlay task (obfuscated app.ads.ob_2): does nothing.
package app.ads;

public class ob_2 implements Runnable {

    public ob_2(p20 overlay, int kind) {}

    public void run() {
    }
}
