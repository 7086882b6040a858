/*
 * Decides once, at construction, whether data collection is enabled and stores the answer in
 * dataCollectionEnabled. The answer comes first from a SharedPreferences file chosen by the
 * persistence key, then from the app's manifest meta-data, and otherwise defaults to true. On API
 * 24 and above the preferences are opened through device-protected storage, so they can be read
 * before the user unlocks the device.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import compat.ContextHelper;

import config.Settings;

public class DataCollectionConfig {
    private static final String PREFERENCE_FILE = "com.google.firebase.common.prefs:";
    public final Context context;
    public boolean dataCollectionEnabled;
    public final SharedPreferences preferences;
    public final Settings settings;

    public DataCollectionConfig(Context context, String persistenceKey, Settings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = ContextHelper.Api24Impl.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        // One private preferences file per persistence key.
        this.preferences = context.getSharedPreferences(PREFERENCE_FILE + persistenceKey, Context.MODE_PRIVATE);
        this.settings = settings;
        // Computed only here; nothing in this class updates it when the stored preference changes
        // later.
        this.dataCollectionEnabled = isEnabled();
    }

    // Stored preference first, then the manifest meta-data, enabled by default
    private boolean isEnabled() {
        if (this.preferences.contains("firebase_data_collection_default_enabled")) {
            // A stored value wins over the manifest even when it is false; the default of true is
            // never used because contains was just checked.
            return this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager pm = this.context.getPackageManager();
                if (pm != null) {
                    // Without GET_META_DATA, metaData comes back null.
                    ApplicationInfo ai = pm.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null) {
                        Bundle metaData = ai.metaData;
                        // A manifest entry counts only when its key is present, so an absent key
                        // falls through to the default.
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            return metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Reached when there is no PackageManager, no ApplicationInfo or meta-data, no such
            // key, or the package name is not found.
            return true;
        }
    }
}
