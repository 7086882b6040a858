// Stand-in for AdMob's internal ExoPlayer adapter (obfuscated app.ads.n40).
package app.ads;

public class n40 extends s20 {

    public h60 y;
    public long C;
}
