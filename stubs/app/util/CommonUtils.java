// Stands in for Glide's Util: null-safe equality.
package app.util;

public final class CommonUtils {
    public static boolean nullSafeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
