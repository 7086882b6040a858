// Stand-in for an AdMob internal task (obfuscated app.ads.lp0).
package app.ads;

public class lp0 {

    public void a() {
    }
}
