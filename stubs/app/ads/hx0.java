// Stand-in for an AdMob internal handler (obfuscated app.ads.hx0).
package app.ads;

public class hx0 {

    public void c(int key, dw task) {
    }

    public void b() {
    }
}
