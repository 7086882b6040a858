// Stand-in for an AdMob internal ad loader (obfuscated app.ads.ga1).
package app.ads;

public class ga1 {

    public FailureListener d;
}
