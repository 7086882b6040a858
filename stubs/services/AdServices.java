// Stands in for the ads SDK's service registry: the shared app state and the ads looper.
package services;

import android.content.Context;
import android.os.Looper;

import settings.AppSettings;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final AppState appState = new AppState();
    public final LooperProvider looperProvider = Looper::getMainLooper;

    private AdServices() {
    }

    public static final class AppState {
        public Context context;
        public String versionInfo;
        private final AppSettings settings = new AppSettings();

        public AppSettings getSettings() {
            return settings;
        }
    }

    public interface LooperProvider {
        Looper get();
    }
}
