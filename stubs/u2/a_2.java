// Stand-in for a runtime-permission manager (Grant's PermissionsManager) under its shrunk name: the same singleton as permissions.PermissionHelper.
package u2;

import android.Manifest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class a_2 {
    /** Every permission name the platform declares. */
    public final Set<String> b = new HashSet<>();

    protected a_2() {
        for (Field field : Manifest.permission.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(null);
                if (value instanceof String) {
                    b.add((String) value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /** getInstance. */
    public static a_2 b() {
        return permissions.PermissionHelper.getInstance();
    }
}
