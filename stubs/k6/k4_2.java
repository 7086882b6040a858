// Stand-in for the measurement service's install-referrer client (obfuscated k6.k4_2).
package k6;

public class k4_2 {

    public x4_2 a;

    public k4_2(s7_2 uploader) {}
}
