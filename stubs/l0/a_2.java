// Stand-in for a build-version check (obfuscated l0.a_2).
package l0;

public class a_2 {

    public static boolean c() {
        return false;
    }
}
