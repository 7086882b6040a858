// Stand-in for an AdMob internal helper (obfuscated app.ads.zb1).
package app.ads;

public class zb1 {

    public static void a(Object target, boolean value) {
    }
}
