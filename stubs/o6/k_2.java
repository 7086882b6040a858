// Stand-in for Play services' task executors (obfuscated o6.k_2).
package o6;

import java.util.concurrent.Executor;

public class k_2 {

    public static Executor b;
}
