// Stand-in for the measurement service's background task (obfuscated k6.h7_2).
package k6;

public class h7_2 {

    public w4.k1_2 s;
    public long q;
    public long r;
}
