// Stand-in for the measurement DMA feature flag: off.
package app.measurement.core;

public class DmaFeature {

    public static boolean isEnabled() {
        return false;
    }
}
