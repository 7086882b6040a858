// Stand-in for AdMob's internal ad error parcel (obfuscated app.ads.wb1).
package app.ads;

public class wb1 {

    public static wb1 d(int code, Object message, Object cause) {
        return null;
    }
}
