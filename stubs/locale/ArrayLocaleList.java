// Stand-in for androidx.core's LocaleListCompatWrapper: equality and text of a copied array of locales.
package locale;

import java.util.Arrays;
import java.util.Locale;

public final class ArrayLocaleList implements LocaleListImpl {
    public final Locale[] locales;

    public ArrayLocaleList(Locale... locales) {
        // Keeps nulls and repeated locales as given; LocaleListCompat rejects null and keeps one
        // of each.
        this.locales = locales.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayLocaleList && Arrays.equals(locales, ((ArrayLocaleList) o).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
