// Stand-in for an AdMob internal state (obfuscated app.ads.ka0).
package app.ads;

public class ka0 {

    public boolean y;

    public void h() {
    }
}
