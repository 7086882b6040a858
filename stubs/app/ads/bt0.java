// Stand-in for an AdMob internal task (obfuscated app.ads.bt0).
package app.ads;

public class bt0 {

    public void a() {
    }
}
