// Stand-in for an AdMob internal task (obfuscated app.ads.ef).
package app.ads;

public class ef {

    public static void b(ef target) {
    }
}
