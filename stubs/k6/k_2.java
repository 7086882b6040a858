// Stand-in for the measurement service's database (obfuscated k6.k_2).
package k6;

public class k_2 extends c3_2 {

    public k_2(s7_2 uploader) {}

    public void z0() {
    }
}
