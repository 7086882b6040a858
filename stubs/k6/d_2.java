// Stand-in for the measurement service's configuration (obfuscated k6.d_2): no flag is on.
package k6;

public class d_2 extends c3_2 {

    public m4_2 t;

    public boolean E(a0_2 flag) {
        return false;
    }

    public Boolean O(String key) {
        return null;
    }

    public boolean S() {
        return false;
    }

    public boolean T() {
        return false;
    }

    public boolean U() {
        return false;
    }
}
