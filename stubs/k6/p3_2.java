// Stand-in for the measurement service's event logger (obfuscated k6.p3_2).
package k6;

public class p3_2 extends c3_2 {

    public p3_2(x4_2 owner) {}

    public void N() {
    }
}
