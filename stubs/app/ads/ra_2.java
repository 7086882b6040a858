// Stand-in for an AdMob internal signal collector (obfuscated app.ads.ra_2).
package app.ads;

public class ra_2 {

    public Object D;
    public boolean E;
    public Reporter v;

    public static void k(ra_2 target) {
    }

    public static class Reporter {

        public void c(int code, long time, Exception error) {
        }
    }
}
