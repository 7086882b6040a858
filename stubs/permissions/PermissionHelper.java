// Stand-in for Grant's PermissionsManager: asks for the permissions still missing and calls back when the activity passes the answer on.
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionHelper extends u2.a_2 {
    private static final int REQUEST_CODE = 1;
    private static PermissionHelper instance;

    private final List<Pending> pending = new ArrayList<>();

    private PermissionHelper() {
    }

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /** Calls back at once when every known permission is granted, else asks the user. */
    public synchronized void request(Activity activity, String[] permissions, PermissionCallback callback) {
        // Unlike Grant, which handles versions before API 23 itself, this stub calls Activity
        // methods that exist only from API 23.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (b.contains(permission)
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Grant posts its callbacks through a Handler, but this stub calls them directly,
            // under this object's lock.
            callback.onGranted();
            return;
        }
        pending.add(new Pending(missing, callback));
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** The activity's onRequestPermissionsResult hands the answer on here. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
            Pending request = it.next();
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (request.missing.contains(permissions[i])) {
                    if (results[i] != PackageManager.PERMISSION_GRANTED) {
                        it.remove();
                        request.callback.onDenied(permissions[i]);
                        break;
                    }
                    request.missing.remove(permissions[i]);
                }
            }
            if (request.missing.isEmpty() && pending.contains(request)) {
                it.remove();
                request.callback.onGranted();
            }
        }
    }

    private static final class Pending {
        final List<String> missing;
        final PermissionCallback callback;

        Pending(List<String> missing, PermissionCallback callback) {
            this.missing = new ArrayList<>(missing);
            this.callback = callback;
        }
    }
}
