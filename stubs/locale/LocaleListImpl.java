// Stand-in for androidx.core's LocaleListInterface, as locale/LocaleListWrapper (a copy of LocaleListCompat; nothing uses it) names it.
package locale;

public interface LocaleListImpl {
}
