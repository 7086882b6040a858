// Stand-in for the measurement service's upload sampler (obfuscated k6.m7_2).
package k6;

public class m7_2 extends c3_2 {

    public m7_2(s7_2 uploader) {}
}
