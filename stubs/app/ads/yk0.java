// Stand-in for AdMob's internal native ad (obfuscated app.ads.yk0).
package app.ads;

public class yk0 {

    public Object k() {
        return null;
    }

    public int i() {
        return 0;
    }
}
