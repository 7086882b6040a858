// Stand-in for an AdMob internal item (obfuscated app.ads.fa0).
package app.ads;

public class fa0 {

    public Holder q;

    public static class Holder {

        public ka0 d;
    }
}
