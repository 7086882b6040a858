/*
 * Calls the wrapped supplier once, on the first get, and returns the stored result afterwards.
 */
package app.util;

import java.util.Objects;

public class LazyMemoizedSupplier implements ValueSupplier<Object> {

    public final ValueSupplier delegate;
    public volatile Object value;

    public LazyMemoizedSupplier(ValueSupplier supplier) {
        delegate = supplier;
    }

    @Override
    public Object get() {
        if (value == null) {
            synchronized (this) {
                // The second check under the lock stops two racing threads from both calling the
                // delegate; a null result throws and is never stored.
                if (value == null) {
                    Object result = delegate.get();
                    Objects.requireNonNull(result, "Argument must not be null");
                    value = result;
                }
            }
        }
        return value;
    }
}
