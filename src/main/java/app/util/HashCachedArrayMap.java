/*
 * Array map that caches its hash code and zeroes the cache in clear, put, i, j and k, so the next
 * hashCode call recomputes it.
 */
package app.util;

public final class HashCachedArrayMap<K, V> extends t.a_2<K, V> {
    public int hashCache;

    @Override
    public void clear() {
        this.hashCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a map whose real hash is 0 recomputes on every call.
        if (this.hashCache == 0) {
            this.hashCache = super.hashCode();
        }
        return this.hashCache;
    }

    @Override
    public void i(t.g<? extends K, ? extends V> map) {
        this.hashCache = 0;
        super.i(map);
    }

    @Override
    public V j(int index) {
        this.hashCache = 0;
        return super.j(index);
    }

    @Override
    public V k(int index, V value) {
        this.hashCache = 0;
        // values sit at the odd slots of the backing array
        int slot = (index << 1) + 1;
        // Example: index 2 gives slot (2 << 1) + 1 = 5.
        Object[] array = this.r;
        Object old = array[slot];
        array[slot] = value;
        return (V) old;
    }

    @Override
    public V put(K key, V value) {
        this.hashCache = 0;
        return super.put(key, value);
    }
}
