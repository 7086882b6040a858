// Stand-in for the measurement service's logger: error and info log nothing.
package app.measurement;

public class MeasurementLogger {

    public Level error;
    public Level info;

    public static class Level {

        public void log(String message, Object... args) {
        }
    }
}
