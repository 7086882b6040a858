// Stand-in for the measurement service's remote-service client (obfuscated k6.o6_2).
package k6;

import java.util.concurrent.atomic.AtomicReference;

public class o6_2 extends c3_2 {

    public l3_2 u;

    public o6_2(x4_2 owner) {}

    public void S() {
    }

    public void R() {
    }

    public void M(AtomicReference<String> result) {
    }

    public a8_2 Y(boolean b) {
        return null;
    }

    public void L(Runnable task) {
    }

    public boolean T() {
        return false;
    }

    public void W() {
    }

    public void V() {
    }

    public void N(c_2 property) {
    }
}
