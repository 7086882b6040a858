// Stands in for Guava's Futures.immediateFailedFuture as bundled in the ads SDK.
package futures;

import app.ads.ListenableFuture;

public final class FutureUtils {
    public static ListenableFuture failedFuture(Throwable throwable) {
        SettableFuture<Object> future = new SettableFuture<>();
        future.setException(throwable);
        return future;
    }
}
