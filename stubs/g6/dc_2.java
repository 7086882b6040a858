// Stand-in for a measurement feature flag (obfuscated g6.dc_2): off.
package g6;

public class dc_2 {

    public static boolean a() {
        return false;
    }
}
