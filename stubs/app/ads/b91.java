// Stand-in for an AdMob internal ad loader (obfuscated app.ads.b91).
package app.ads;

public class b91 {

    public FailureListener d;
}
