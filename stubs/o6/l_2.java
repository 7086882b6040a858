// Stand-in for Play services' Tasks helper (obfuscated o6.l_2).
package o6;

public class l_2 {

    public static Object e(Object result) {
        return null;
    }
}
