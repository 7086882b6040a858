// Stand-in for AdMob's internal video view (obfuscated app.ads.j20): its overlay listener G is never set.
package app.ads;

public class j20 {

    public k20 G;
}
