// Stand-in for the measurement service's install-referrer helper (obfuscated k6.e8_2).
package k6;

public class e8_2 {

    public x4_2 a;

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }
}
