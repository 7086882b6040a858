// Stand-in for the measurement service's upload scheduler (obfuscated k6.d8_2).
package k6;

public class d8_2 extends c3_2 {

    public d8_2(s7_2 uploader) {}
}
