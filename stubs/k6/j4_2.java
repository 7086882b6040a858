// Stand-in for the measurement service's install-referrer connection (obfuscated k6.j4_2).
package k6;

public class j4_2 {

    public k4_2 r;
    public String q;
}
