// Stand-in for an AdMob internal holder (obfuscated app.ads.mh2).
package app.ads;

public class mh2 {

    public boolean S;
}
