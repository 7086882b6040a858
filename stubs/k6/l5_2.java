// Stand-in for the measurement service's init parameters holder (obfuscated k6.l5_2).
package k6;

public class l5_2 {

    public long f;
    public g6.l1_2 g;
}
