// Stand-in for the measurement service's upload preferences (obfuscated k6.c7_2).
package k6;

public class c7_2 extends c3_2 {

    public c4_2.LongPref x;

    public c7_2(s7_2 uploader) {}
}
