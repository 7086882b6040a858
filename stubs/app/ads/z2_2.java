// Stand-in for AdMob internal data (obfuscated app.ads.z2_2).
package app.ads;

public class z2_2 {
}
