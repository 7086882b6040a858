// Stand-in for an AdMob internal listener target (obfuscated app.ads.pg0).
package app.ads;

public class pg0 {
}
