// Stand-in for Play services' continuation task (obfuscated o6.u_2).
package o6;

public class u_2 {

    public Continuation r;
    public Result s;

    public static class Continuation {

        public i_2 c(Object result) throws Exception {
            return null;
        }
    }

    public static class Result {

        public void p(Exception error) {
        }

        public void r() {
        }
    }
}
