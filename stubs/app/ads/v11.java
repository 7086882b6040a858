// Stand-in for an AdMob internal task (obfuscated app.ads.v11).
package app.ads;

public class v11 {

    public void k() {
    }
}
