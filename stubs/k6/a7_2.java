// Stand-in for the measurement service's connection (obfuscated k6.a7_2).
package k6;

public class a7_2 {

    public boolean q;
    public o6_2 s;
}
