// Stand-in for Glide's GlideException under its shrunk name: why a load failed.
package z2;

public class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
