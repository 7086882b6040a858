// Stand-in for a measurement feature flag (obfuscated g6.la_2): off.
package g6;

public class la_2 {

    public static boolean a() {
        return false;
    }
}
