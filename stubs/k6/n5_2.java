// Stand-in for the measurement service's event handler (obfuscated k6.n5_2); flush() (from measurement.MeasurementEventHandler) returns at once.
package k6;

import android.os.Bundle;
import java.util.concurrent.atomic.AtomicReference;

public class n5_2 extends c3_2 implements measurement.MeasurementEventHandler {

    public e8_2 E;
    public w5_2 G;
    public AtomicReference<String> x;

    public x7_2 y() {
        return null;
    }

    public o6_2 G() {
        return null;
    }

    public void m0(String origin, String name, Bundle params) {
    }

    public void P(String origin, String name, long time, Bundle params) {
    }

    public void V(String origin, String name, String value, boolean b) {
    }

    public void Z(i5_2 consent, long time) {
    }

    public void Y(i5_2 consent) {
    }

    public void X(p_2 consent) {
    }

    public void e0() {
    }
}
