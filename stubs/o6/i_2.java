// Stand-in for Play services' Task (obfuscated o6.i_2).
package o6;

import java.util.concurrent.Executor;

public class i_2 {

    public Object j() {
        return null;
    }

    public void d(Executor executor, u_2 listener) {
    }

    public void c(Executor executor, u_2 listener) {
    }

    public void a(Executor executor, u_2 listener) {
    }
}
