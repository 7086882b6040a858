// Stand-in for Glide's Util.getSnapshot: a copy of a collection that can be walked while the original changes.
package util;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionUtils {

    public static <T> ArrayList<T> toList(Collection<T> items) {
        // Keeps nulls, which Glide's snapshot skips.
        return new ArrayList<>(items);
    }
}
