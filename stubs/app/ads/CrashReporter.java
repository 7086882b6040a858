// Stands in for the ads SDK's crash reporter; it only logs the reported failure.
package app.ads;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static CrashReporter create(Context context, String versionInfo) {
        return new CrashReporter();
    }

    public void report(Throwable throwable, String where) {
        Log.w("Ads", where, throwable);
    }
}
