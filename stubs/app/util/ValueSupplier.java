// Stands in for Glide's GlideSuppliers.GlideSupplier: supplies a value.
package app.util;

public interface ValueSupplier<T> {
    T get();
}
