// Stand-in for an AdMob internal entry (obfuscated app.ads.ec2).
package app.ads;

public class ec2 {
}
