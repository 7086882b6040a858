// Stand-in for AdMob's internal video preload cache (obfuscated app.ads.d40); only never-run cases name it.
package app.ads;

public class d40 {

    public String u;
    public long y;
    public boolean v;
    public boolean w;
    public s20 t;
    public long z;
    public Object x;

    public static String x(String url) {
        return null;
    }

    public static String y(String errorType, Exception error) {
        return null;
    }

    public void n(String url, String key, long buffered, long total, boolean hasBuffered, long a, long b, long c, int d, int e) {
    }

    public void m(String url, String key, long total) {
    }

    public void l(String url, String key, String errorType, String detail) {
    }

    public void b() {
    }
}
