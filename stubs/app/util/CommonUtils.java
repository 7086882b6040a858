// Stands in for Glide's Util: the hex digit table and null-safe equality.
package app.util;

public final class CommonUtils {
    public static final char[] charTable = "0123456789abcdef".toCharArray();

    public static boolean nullSafeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
