// Stand-in for AdMob's internal event logger (obfuscated app.ads.fq0).
package app.ads;

import java.util.List;
import java.util.Map;

public class fq0 {

    public boolean d;
    public List b;
    public Sink f;

    public Map e() {
        return null;
    }

    public static class Sink {

        public void a(Map event, boolean flush) {
        }
    }
}
