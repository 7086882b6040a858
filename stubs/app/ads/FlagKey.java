// Stand-in for an AdMob internal flag key.
package app.ads;

public class FlagKey {
}
