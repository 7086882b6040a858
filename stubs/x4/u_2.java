// Stand-in for the measurement service's utilities component (obfuscated x4.u_2).
package x4;

public class u_2 extends k6.c3_2 {

    public boolean K0(String appId) {
        return false;
    }

    public boolean Y0() {
        return false;
    }

    public boolean J0(String permission) {
        return false;
    }
}
