// Stand-in for an AdMob internal holder (obfuscated app.ads.dd0).
package app.ads;

public class dd0 {

    public boolean d;
}
