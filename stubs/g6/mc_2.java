// Stand-in for a measurement feature flag value (obfuscated g6.mc_2): off.
package g6;

public class mc_2 {

    public boolean a() {
        return false;
    }
}
