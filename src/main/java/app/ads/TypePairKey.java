/*
 * Value key made of two classes, where equality and hashing use both classes and toString names
 * them by their simple names.
 */
package app.ads;

import java.util.Arrays;

import strings.Strings;

/** Key made of a class and its serialization type. */
public final class TypePairKey {
  public final Class keyClass;
  public final Class serializedClass;

  public TypePairKey(Class keyClass, Class serializedClass) {
    this.keyClass = keyClass;
    this.serializedClass = serializedClass;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof TypePairKey)) {
      return false;
    }
    TypePairKey other = (TypePairKey) o;
    // Both fields must be non-null, since equals is called on the other key's classes.
    return other.keyClass.equals(this.keyClass) && other.serializedClass.equals(this.serializedClass);
  }

  @Override
  public final int hashCode() {
    // Hashes the same pair that equals compares, so equal keys get equal hash codes in maps.
    return Arrays.hashCode(new Object[] {keyClass, serializedClass});
  }

  @Override
  public final String toString() {
    return Strings.concat(keyClass.getSimpleName(), " with serialization type: ", serializedClass.getSimpleName());
  }
}
