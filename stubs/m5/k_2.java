// Stand-in for Play services' IPC timeout task (obfuscated m5.k_2): does nothing.
package m5;

public class k_2 implements Runnable {

    public k_2(l_2 client, o_2 request, int kind) {}

    public void run() {
    }
}
