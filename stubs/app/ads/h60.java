// Stand-in for AdMob's internal ExoPlayer data source (obfuscated app.ads.h60).
package app.ads;

public class h60 {

    public void b(float volume) {
    }

    public long l() {
        return 0L;
    }
}
