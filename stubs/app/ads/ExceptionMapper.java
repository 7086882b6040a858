// Stands in for Guava's AsyncFunction as bundled in the ads SDK: maps a failure to a future.
package app.ads;

public interface ExceptionMapper {
    ListenableFuture mapException(Object input);
}
