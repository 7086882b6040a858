/*
 * Stores a maximum size that must be positive and reports it through a synchronized toString.
 */
package app.lru;

import java.util.LinkedHashMap;

public class LruCache implements o9.a_2 {
    public final int maxSize;

    public LruCache(int maxSize) {
        // Zero or negative sizes throw before the field is set, so maxSize is always at least one.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        new LinkedHashMap(0, 0.75F, true);
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }
}
