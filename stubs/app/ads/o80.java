// Stand-in for an AdMob internal holder (obfuscated app.ads.o80).
package app.ads;

public class o80 {

    public Object q;
}
