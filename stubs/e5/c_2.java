// Stand-in for AdMob's internal interstitial load callback (obfuscated e5.c_2): ignores the answer.
package e5;

public class c_2 extends z4.b_2 {
}
