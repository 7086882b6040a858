// Stand-in for the measurement service's event handler: flush() returns at once.
package measurement;

import android.os.Bundle;

public interface MeasurementEventHandler {

    default Session getSession() { return null; }

    default MeasurementService getMeasurementService() { return null; }

    default void flush() { }

    public static class Session {

        public Config config;
    }

    public static class Config {

        public Bundle getBundle() {
            return null;
        }
    }
}
