// Stand-in for AdMob's internal initializer (obfuscated app.ads.zq0).
package app.ads;

public class zq0 {

    public fq0 l;
    public oh0 o;
    public boolean b;
}
