/*
 * Compiles each regular expression once and keeps the compiled Pattern in a bounded
 * least-recently-used map, so repeated lookups reuse it.
 */
package app.regexcache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

    public LruMap<String, Pattern> cache;

    public PatternCache(int size) {
        cache = new LruMap<>(size);
    }

    public Pattern getPattern(final String expression) {
        Pattern pattern = cache.get(expression);
        // An invalid expression throws from compile, and nothing is stored.
        if (pattern == null) {
            pattern = Pattern.compile(expression);
            cache.put(expression, pattern);
        }

        return pattern;
    }

    public static class LruMap<K, V> {
        public LinkedHashMap<K, V> map;
        public int maxSize;

        public LruMap(final int maxSize) {
            this.maxSize = maxSize;
            // Access order true makes every get move its entry to the end, so the eldest entry is
            // the least recently used. With maxSize 2, a third put evicts whichever of the first
            // two entries was read less recently.
            this.map = new LinkedHashMap<K, V>(androidx.renderscript.a_2.e(maxSize, 4, 3, 1), 0.75f, true) {
                @Override
                public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > LruMap.this.maxSize;   // removes older entry if map size is bigger than max size.
                }
            };
        }

        /**
         * Synchronized because an access-ordered get reorders the map.
         */
        public synchronized V get(final K key) {
            return map.get(key);
        }

        public synchronized void put(final K key, final V value) {
            map.put(key, value);
        }
    }
}
