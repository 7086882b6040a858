/*
 * Plain JUnit tests for small caches and key types: a regex cache that evicts its least recently
 * used pattern, a supplier that memoizes its first non-null result, class-tuple keys compared by
 * value, and an array map that caches its hash code. Each test drives one class through its edge
 * cases and checks results by identity, by equality or against exact hash values.
 */
package internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.ads.TypePairKey;
import app.regexcache.PatternCache;
import app.util.HashCachedArrayMap;
import app.util.LazyMemoizedSupplier;
import app.util.MultiClassKey;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.regex.Pattern;

import org.junit.Test;

/** The keys and caches of the library internals. */
public class InternalsKeysTest {
    @Test
    public void patternCacheKeepsTheMostRecentlyUsedPatterns() {
        // Room for two patterns.
        PatternCache cache = new PatternCache(2);
        Pattern digits = cache.getPattern("\\d+");
        // A hit returns the same compiled object rather than compiling again.
        assertSame(digits, cache.getPattern("\\d+"));
        Pattern words = cache.getPattern("\\w+");
        // Using digits again makes words the eldest, so a third pattern drops words.
        cache.getPattern("\\d+");
        cache.getPattern("[a-z]");
        assertSame(digits, cache.getPattern("\\d+"));
        // A different Pattern object shows words was evicted and compiled anew.
        assertNotSame(words, cache.getPattern("\\w+"));
        // After five distinct compilations the map still holds only two entries.
        assertEquals(2, cache.cache.map.size());
    }

    @Test
    public void memoizedSupplierCachesTheFirstNonNullValue() {
        Deque<Object> answers = new ArrayDeque<>(Arrays.asList("late", "never"));
        // A one-element array lets the lambda count its calls.
        int[] calls = {0};
        LazyMemoizedSupplier supplier = new LazyMemoizedSupplier(() -> {
            calls[0]++;
            // The first call answers null, and null is not kept.
            return calls[0] == 1 ? null : answers.poll();
        });
        try {
            // The null from the first call is not stored; it surfaces as a NullPointerException.
            supplier.get();
            fail("a null value must be rejected");
        } catch (NullPointerException expected) {
        }
        // The second call's "late" is kept, so the count stays at 2 and "never" is never polled.
        assertEquals("late", supplier.get());
        assertEquals("late", supplier.get());
        assertEquals(2, calls[0]);
    }

    @Test
    public void multiClassKeyComparesAllThreeClasses() {
        // A null third class is allowed and equals another null.
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, null);
        MultiClassKey same = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, Long.class));
        // The same classes in swapped order give a different key.
        assertNotEquals(key, new MultiClassKey(Integer.class, String.class, null));
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class),
                new MultiClassKey(String.class, Integer.class, Long.class));
    }

    @Test
    public void hashCachedArrayMapRecomputesItsHashAfterEachChange() {
        HashCachedArrayMap<String, Integer> map = new HashCachedArrayMap<>();
        map.put("a", 1);
        int first = map.hashCode();
        // The expected hash sums key hash XOR value hash over all entries: "a" hashes to 97, and
        // 97 ^ 1 = 96.
        assertEquals("a".hashCode() ^ 1, first);

        map.put("b", 2);
        // "b" gives 98 ^ 2 = 96, so the total becomes 192.
        assertEquals(first + ("b".hashCode() ^ 2), map.hashCode());
        // setValueAt writes the value slot itself.
        assertEquals(Integer.valueOf(1), map.k(0, 5));
        assertEquals(Integer.valueOf(5), map.get("a"));
        // 97 ^ 5 = 100, so 196 shows the cached hash was refreshed after the value changed.
        assertEquals(("a".hashCode() ^ 5) + ("b".hashCode() ^ 2), map.hashCode());
        assertEquals(Integer.valueOf(5), map.j(0));
        assertEquals("b".hashCode() ^ 2, map.hashCode());

        HashCachedArrayMap<String, Integer> other = new HashCachedArrayMap<>();
        other.put("c", 3);
        map.i(other);
        assertEquals(("b".hashCode() ^ 2) + ("c".hashCode() ^ 3), map.hashCode());
        map.clear();
        // An empty map hashes to 0.
        assertEquals(0, map.hashCode());
        assertEquals(0, map.size());
    }

    @Test
    public void typePairKeyMatchesBothClasses() {
        TypePairKey key = new TypePairKey(String.class, Integer.class);
        assertEquals(key, new TypePairKey(String.class, Integer.class));
        assertEquals(key.hashCode(), new TypePairKey(String.class, Integer.class).hashCode());
        assertNotEquals(key, new TypePairKey(Integer.class, String.class));
        // toString uses the simple class names.
        assertEquals("String with serialization type: Integer", key.toString());
    }
}
