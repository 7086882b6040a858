// Stand-in for an AdMob internal task (obfuscated app.ads.lu0).
package app.ads;

public class lu0 {

    public void b() {
    }
}
