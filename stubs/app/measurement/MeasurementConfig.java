// Stand-in for the measurement service's configuration.
package app.measurement;

public class MeasurementConfig {

    public boolean isEnabled() {
        return false;
    }
}
