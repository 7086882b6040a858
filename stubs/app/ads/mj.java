// Stand-in for an AdMob internal CSI report (obfuscated app.ads.mj).
package app.ads;

public class mj {

    public String q;
}
