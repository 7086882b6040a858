// Stand-in for a measurement feature flag (obfuscated g6.ra_2): off.
package g6;

public class ra_2 {

    public static boolean a() {
        return false;
    }
}
