// Stand-in for an AdMob internal ad loader (obfuscated app.ads.g21).
package app.ads;

public class g21 {

    public Holder d;

    public static class Holder {

        public FailureListener c;
    }
}
