// Stand-in for AdMob's internal video volume settings (obfuscated app.ads.c30).
package app.ads;

public class c30 {

    public boolean c;
    public boolean e;
    public float f;
}
