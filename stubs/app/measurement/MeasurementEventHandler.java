// Stand-in for the measurement service's event handler (bubble2 side).
package app.measurement;

import android.os.Bundle;

public class MeasurementEventHandler {

    public Object owner;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public MeasurementLogger logger() {
        return null;
    }

    public Utils utils() {
        return null;
    }

    public ServiceClient serviceClient() {
        return null;
    }

    public static class Utils {

        public TimedEvent createEvent(String appId, String name, Bundle params, String origin, long time, boolean b) {
            return null;
        }
    }

    public static class ServiceClient {

        public void storeConditionalProperty(ConditionalPropertyRecord record) {
        }
    }
}
