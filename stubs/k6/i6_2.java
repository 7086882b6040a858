// Stand-in for the measurement service's session manager (obfuscated k6.i6_2).
package k6;

public class i6_2 extends c3_2 {

    public i6_2(s7_2 uploader) {}
}
