// Stand-in for an AdMob internal executor source (obfuscated app.ads.y81).
package app.ads;

import java.util.concurrent.Executor;

public class y81 {

    public Source q;

    public void i4(int code) {
    }

    public static class Source {

        public Executor a() {
            return null;
        }
    }
}
