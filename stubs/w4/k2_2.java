// Stand-in for AdMob's internal AdRequest data (obfuscated w4.k2_2).
package w4;

public class k2_2 {

    public k2_2(j2_2 builder) {
    }
}
