// Stand-in for AdMob's internal ad preloader.
package app.adloader;

public class AdPreloader {

    public app.ads.ResultQueue resultQueue;
}
