// Stand-in for a measurement feature-flag supplier (obfuscated g6.jc_2).
package g6;

public class jc_2 {

    public static jc_2 r;

    public Object get() {
        return null;
    }
}
