// Stand-in for an AdMob internal task (obfuscated app.ads.eg1).
package app.ads;

public class eg1 {

    public Task f;

    public static class Task {

        public void b() {
        }
    }
}
