// Stand-in for an AdMob internal ad loader (obfuscated app.ads.gb0).
package app.ads;

public class gb0 {

    public Listeners n;
    public Source p;
    public Object i;

    public static class Listeners {

        public bn d;
    }

    public static class Source {

        public Object b() {
            return null;
        }
    }
}
