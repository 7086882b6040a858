// Stand-in for an AdMob internal ad result.
package app.ads;

public class AdResult {
}
