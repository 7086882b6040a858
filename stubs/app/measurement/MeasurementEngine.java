// Stand-in for the measurement service's engine.
package app.measurement;

import java.util.Map;

public class MeasurementEngine {

    public Map<String, DmaConsent> dmaConsents;
    public ConsentDatabase database;

    public static void checkRegistered(ConsentDatabase database) {
    }

    public void ensureStarted() {
    }

    public void ensureInitialized() {
    }

    public Scheduler scheduler() {
        return null;
    }

    public FeatureConfig featureConfig() {
        return null;
    }

    public ConsentState getConsent(String packageName) {
        return null;
    }

    public void setConsent(String packageName, ConsentState consent) {
    }

    public void onConsentChanged(AppInfo appInfo) {
    }

    public MeasurementLogger logger() {
        return null;
    }

    public static class Scheduler {

        public void checkOnWorkerThread() {
        }
    }

    public static class FeatureConfig {

        public boolean isEnabled(Flags flag) {
            return false;
        }
    }
}
