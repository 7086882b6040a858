// Stand-in for an AdMob internal callback (obfuscated app.ads.p92).
package app.ads;

public class p92 {
}
