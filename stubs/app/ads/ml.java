// Stand-in for AdMob's native-ad options parcel (obfuscated app.ads.ml): keeps nothing.
package app.ads;

public class ml {

    public ml(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement,
            Object videoOptions, boolean customMuteThisAdRequested, int mediaAspectRatio, int swipeGestureDirection, boolean tapsAllowed) {
    }
}
