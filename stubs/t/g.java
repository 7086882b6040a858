// Stands in for androidx.collection.SimpleArrayMap (AAR only): a small map kept in one array, keys and values interleaved.
package t;

import java.util.Objects;

public class g<K, V> {
    /** Key i at slot 2i, its value at slot 2i+1. */
    protected Object[] r = new Object[8];
    protected int size;

    public int size() {
        return size;
    }

    /**
     * Scans in a line and keeps insertion order, whereas androidx searches sorted hashes, so its
     * indices follow hash order.
     */
    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(r[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) r[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) r[(index << 1) + 1];
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : valueAt(index);
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return k(index, value);
        }
        if ((size << 1) == r.length) {
            r = java.util.Arrays.copyOf(r, r.length << 1);
        }
        r[size << 1] = key;
        r[(size << 1) + 1] = value;
        size++;
        return null;
    }

    /** putAll */
    public void i(g<? extends K, ? extends V> map) {
        for (int i = 0; i < map.size; i++) {
            put(map.keyAt(i), map.valueAt(i));
        }
    }

    /** removeAt: the value that was at index. */
    public V j(int index) {
        V old = valueAt(index);
        int slot = index << 1;
        System.arraycopy(r, slot + 2, r, slot, (size << 1) - slot - 2);
        size--;
        r[size << 1] = null;
        r[(size << 1) + 1] = null;
        return old;
    }

    /** setValueAt: the value that was at index. */
    public V k(int index, V value) {
        V old = valueAt(index);
        r[(index << 1) + 1] = value;
        return old;
    }

    public void clear() {
        java.util.Arrays.fill(r, 0, size << 1, null);
        size = 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += Objects.hashCode(r[i << 1]) ^ Objects.hashCode(r[(i << 1) + 1]);
        }
        return hash;
    }

    /**
     * Only another map of this type can be equal here, while androidx also compares against a
     * java.util.Map of the same size.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof g) || ((g<?, ?>) other).size != size) {
            return false;
        }
        g<?, ?> map = (g<?, ?>) other;
        for (int i = 0; i < size; i++) {
            int index = map.indexOfKey(keyAt(i));
            if (index < 0 || !Objects.equals(valueAt(i), map.valueAt(index))) {
                return false;
            }
        }
        return true;
    }
}
