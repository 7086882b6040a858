// Stand-in for the measurement service's environment info (obfuscated k6.s_2).
package k6;

public class s_2 extends c3_2 {

    public s_2(x4_2 owner) {}
}
