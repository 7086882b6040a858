// Stand-in for AdMob's internal logger (obfuscated app.ads.l10): logs nothing.
package app.ads;

public class l10 {

    public static void b(String message) {
    }

    public static void c(String message, Throwable error) {
    }

    public static void e(String message, Throwable error) {
    }

    public static void g(String message) {
    }

    public static void h(String message, Throwable error) {
    }

    public static void i(String message, Throwable error) {
    }
}
