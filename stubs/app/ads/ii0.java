// Stand-in for an AdMob internal signal listener (obfuscated app.ads.ii0).
package app.ads;

public class ii0 {

    public void d() {
    }
}
