// Stand-in for the measurement service's database.
package app.measurement;

import android.content.ContentValues;

public class ConsentDatabase {

    public Settings settings() {
        return null;
    }

    public void checkOnWorkerThread() {
    }

    public void checkReady() {
    }

    public void upsert(String table, String key, ContentValues values) {
    }

    public static class Settings {

        public boolean isEnabledFor(String appId, Flags flag) {
            return false;
        }
    }
}
