/*
 * Wraps a locale list behind LocaleListImpl, using the platform LocaleList from API 24 onward and
 * an array-backed list on older versions. Equality, hashing and text all come from the wrapped
 * implementation.
 */
package locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
   public static final int INITIAL_VALUE;
   public final LocaleListImpl impl;

   static {
      INITIAL_VALUE = 0;
      LocaleListWrapper.forLocales();
   }

   public LocaleListWrapper(LocaleListImpl impl) {
      this.impl = impl;
   }

   public static LocaleListWrapper forLocales(Locale... locales) {
      // Api24Impl is only used inside this check, so LocaleList calls run only on API 24 and
      // above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         LocaleList list = Api24Impl.fromLocales(locales);
         return new LocaleListWrapper(new PlatformLocaleList(list));
      } else {
         return new LocaleListWrapper(new ArrayLocaleList(locales));
      }
   }

   @Override
   public boolean equals(Object o) {
      // Two wrappers are equal only when their implementations are equal, which keeps equals
      // consistent with hashCode.
      return o instanceof LocaleListWrapper && this.impl.equals(((LocaleListWrapper)o).impl);
   }

   @Override
   public int hashCode() {
      return this.impl.hashCode();
   }

   @Override
   public String toString() {
      return this.impl.toString();
   }

   public static class Api24Impl {
      public static LocaleList adjustedDefault() {
         return LocaleList.getAdjustedDefault();
      }

      public static LocaleList defaultList() {
         return LocaleList.getDefault();
      }

      public static LocaleList fromLocales(Locale... locales) {
         return new LocaleList(locales);
      }
   }
}
