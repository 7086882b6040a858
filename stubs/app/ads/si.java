// Stand-in for an AdMob internal flag (obfuscated app.ads.si).
package app.ads;

public class si {
}
