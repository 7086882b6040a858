// Stand-in for a measurement-service internal tracker holder (obfuscated w4.k1_2).
package w4;

public class k1_2 {

    public Object s;
}
