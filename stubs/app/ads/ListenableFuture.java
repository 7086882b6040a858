// Stands in for Guava's ListenableFuture as bundled in the ads SDK.
package app.ads;

import java.util.concurrent.Future;

/**
 * Declares no addListener, unlike Guava's ListenableFuture.
 */
public interface ListenableFuture<V> extends Future<V> {
}
