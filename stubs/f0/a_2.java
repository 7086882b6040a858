// Stand-in for androidx.core.content.ContextCompat under its shrunk name, with its per-version helper classes.
package f0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

public class a_2 {
    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        // Asks the platform directly; ContextCompat first rejects a null name and, where the
        // platform lacks POST_NOTIFICATIONS, answers that permission from whether notifications
        // are enabled.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Starting activities (Api16Impl). */
    public static class a_3 {
        public static void b(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }

    /** Colours (Api23Impl). */
    public static class d_2 {
        public static int a(Context context, int colorRes) {
            return context.getColor(colorRes);
        }
    }

    /** Receiver registration with flags (Api26Impl). */
    public static class f_2 {
        public static Intent a(Context context, BroadcastReceiver receiver, IntentFilter filter,
                String permission, Handler scheduler, int flags) {
            return context.registerReceiver(receiver, filter, permission, scheduler, flags);
        }
    }

    /** Receiver registration with flags (Api33Impl). */
    public static class g {
        public static Intent a(Context context, BroadcastReceiver receiver, IntentFilter filter,
                String permission, Handler scheduler, int flags) {
            return context.registerReceiver(receiver, filter, permission, scheduler, flags);
        }
    }
}
