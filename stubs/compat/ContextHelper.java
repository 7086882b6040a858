// Stands in for androidx.core ContextCompat's API 24 helper: the device-protected storage context.
package compat;

import android.content.Context;

public final class ContextHelper {
    public static final class Api24Impl {
        public static Context createDeviceProtectedStorageContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }
    }
}
