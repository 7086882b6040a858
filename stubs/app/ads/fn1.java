// Stand-in for an AdMob internal flag store (obfuscated app.ads.fn1).
package app.ads;

public class fn1 {

    public Object k() {
        return null;
    }
}
