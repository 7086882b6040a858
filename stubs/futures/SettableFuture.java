// Stands in for the settable future of androidx concurrent-futures / Guava: set, fail or cancel it once.
package futures;

import java.util.concurrent.CompletableFuture;

public class SettableFuture<V> extends CompletableFuture<V> implements app.ads.ListenableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
