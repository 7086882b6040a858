// Stand-in for an AdMob internal task (obfuscated app.ads.nu0).
package app.ads;

public class nu0 {

    public void b() {
    }
}
