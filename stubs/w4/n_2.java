// Stand-in for AdMob's internal ad client (obfuscated w4.n_2).
package w4;

public class n_2 {
}
