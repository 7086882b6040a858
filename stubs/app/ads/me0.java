// Stand-in for an AdMob internal holder (obfuscated app.ads.me0).
package app.ads;

public class me0 {

    public AdFuture u;
}
