// Stands in for androidx.collection.ArrayMap (AAR only): the array map of t.g under the map type's name.
package t;

/**
 * Is not a java.util.Map here, unlike androidx's ArrayMap.
 */
public class a_2<K, V> extends g<K, V> {
}
