// Stand-in for AdMob's internal video player base (obfuscated app.ads.s20).
package app.ads;

public class s20 {

    public static int A() {
        return 0;
    }

    public static int B() {
        return 0;
    }

    public boolean z() {
        return false;
    }

    public long D() {
        return 0L;
    }

    public long r() {
        return 0L;
    }

    public long C() {
        return 0L;
    }

    public long s() {
        return 0L;
    }
}
