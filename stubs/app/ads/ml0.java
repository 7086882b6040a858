// Stand-in for AdMob's internal native-ad presenter (obfuscated app.ads.ml0).
package app.ads;

public class ml0 {

    public yk0 d;
    public Reporter a;
    public Config b;

    public static class Reporter {

        public void t0(Object id, String assetName, boolean nativeForFullscreen) {
        }
    }

    public static class Config {

        public Object f;
    }
}
