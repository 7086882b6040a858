// Stand-in for AdMob's mediation adapter creator (obfuscated app.ads.ms).
package app.ads;

public class ms {
}
