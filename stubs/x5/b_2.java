// Stand-in for Play services' ObjectWrapper (obfuscated x5.b_2).
package x5;

public class b_2<T> implements a_2 {

    public b_2(T value) {}

    public static Object r0(a_2 wrapper) {
        return null;
    }
}
