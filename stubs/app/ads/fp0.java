// Stand-in for an AdMob internal class (obfuscated app.ads.fp0).
package app.ads;

public class fp0 {
}
