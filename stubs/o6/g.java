// Stand-in for Play services' RuntimeExecutionException (obfuscated o6.g).
package o6;

public class g extends RuntimeException {
}
