// Stand-in for an AdMob internal manager (obfuscated app.ads.ma2).
package app.ads;

public class ma2 {

    public Holder q;

    public static class Holder {

        public Object p;
    }
}
