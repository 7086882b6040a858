// Stand-in for AdMob's internal ExoPlayer video view (obfuscated app.ads.g30); only never-run cases name it.
package app.ads;

public class g30 {

    public k20 w;
    public c30 r;
    public s20 y;
}
