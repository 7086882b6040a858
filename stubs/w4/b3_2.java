// Stand-in for a measurement-service internal background task (obfuscated w4.b3_2): does nothing.
package w4;

public class b3_2 implements Runnable {

    public b3_2(k6.n5_2 handler, int kind) {}

    public void run() {
    }
}
