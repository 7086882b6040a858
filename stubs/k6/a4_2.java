// Stand-in for a measurement-service upload component (obfuscated k6.a4_2).
package k6;

public class a4_2 {

    public a4_2(s7_2 uploader) {}
}
