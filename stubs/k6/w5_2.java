// Stand-in for the measurement service's deferred-deep-link task (obfuscated k6.w5_2).
package k6;

public class w5_2 {

    public w5_2(n5_2 handler, x4_2 owner, int kind) {}

    public void b(long delay) {
    }
}
