/*
 * Composite key of up to three classes with value equality. first and second must be non-null
 * whenever equals or hashCode runs, while third may be null. Equality requires exactly this key
 * class, so subclass instances never match.
 */
package app.util;

public class MultiClassKey {
   public Class<?> first;
   public Class<?> second;
   public Class<?> third;

   public MultiClassKey() {
   }

   public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && MultiClassKey.class == other.getClass()) {
         MultiClassKey key = (MultiClassKey)other;
         if (!this.first.equals(key.first)) {
            return false;
         } else if (!this.second.equals(key.second)) {
            return false;
         } else {
            return CommonUtils.nullSafeEquals(this.third, key.third);
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int result = this.first.hashCode();
      result = 31 * result + this.second.hashCode();
      // Standard 31-multiplier combination; a null third contributes 0.
      return 31 * result + (this.third != null ? this.third.hashCode() : 0);
   }

   @Override
   public String toString() {
      // third is left out of the text.
      return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
   }
}
