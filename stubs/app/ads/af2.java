// Stand-in for an AdMob internal pending counter (obfuscated app.ads.af2).
package app.ads;

public class af2 {

    public Object a;
    public boolean l;
    public long k;
    public Exception m;

    public void a() {
    }
}
