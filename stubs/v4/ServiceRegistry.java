// Stand-in for AdMob's internal service registry: its parts are never set.
package v4;

public class ServiceRegistry {

    public static ServiceRegistry instance;
    public adutil.InAppPreviewManager previewManager;
    public Prefs prefsProvider;

    public static class Prefs {

        public Object getEditor() {
            return null;
        }
    }
}
