// Stand-in for AdMob's internal ad WebView (obfuscated app.ads.a50).
package app.ads;

public class a50 {

    public void destroy() {
    }

    public void Z() {
    }
}
