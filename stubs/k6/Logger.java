// Stand-in for the measurement service's logger (reached only through j()): w, x, z, C, D and E are its levels; logs nothing.
package k6;

public class Logger {

    public Level w;
    public Level x;
    public Level z;
    public Level C;
    public Level D;
    public Level E;

    public static class Level {

        public void a(String message) {
        }

        public void b(String message, Object arg) {
        }

        public void c(String message, Object arg1, Object arg2) {
        }
    }
}
