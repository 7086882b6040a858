// Stand-in for androidx.core's LocaleListPlatformWrapper: equality and text of a platform LocaleList.
package locale;

import android.os.LocaleList;

public final class PlatformLocaleList implements LocaleListImpl {
    public final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlatformLocaleList && list.equals(((PlatformLocaleList) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
