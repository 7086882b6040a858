// Stands in for androidx.lifecycle.viewmodel.CreationExtras (AAR only): the typed key its entries are stored under.
package extras;

/**
 * Has no get(key), which CreationExtras declares for reading an entry.
 */
public abstract class Extras {
    public interface Key<T> {
    }
}
