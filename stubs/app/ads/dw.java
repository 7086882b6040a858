// Stand-in for an AdMob internal task (obfuscated app.ads.dw).
package app.ads;

public class dw {

    public dw(ec2 entry, z2_2 data, p92 callback) {}
}
