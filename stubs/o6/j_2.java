// Stand-in for Play services' TaskCompletionSource (obfuscated o6.j_2): never completes.
package o6;

public class j_2<T> {

    public boolean a(Exception error) {
        return false;
    }
}
