// Stands in for Firebase components' OptionalProvider: queues handlers until the component's provider is set.
package components;

import inject.Deferred;
import inject.Provider;

import java.util.ArrayList;
import java.util.List;

public final class OptionalProvider<T> implements Provider<T>, Deferred<T> {
    private final List<Deferred.DeferredHandler> pending = new ArrayList<>();
    private Provider<T> delegate;

    /** Runs the handler now if the component is there, otherwise once set() hands it in. */
    public void whenAvailable(Deferred.DeferredHandler handler) {
        Provider<T> provider;
        synchronized (this) {
            provider = delegate;
            if (provider == null) {
                pending.add(handler);
                return;
            }
        }
        handler.handle(provider);
    }

    /** Hands in the component once; the queued handlers run in the order they came. */
    public void set(Provider<T> provider) {
        List<Deferred.DeferredHandler> handlers;
        synchronized (this) {
            if (delegate != null) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            delegate = provider;
            handlers = new ArrayList<>(pending);
            pending.clear();
        }
        for (Deferred.DeferredHandler handler : handlers) {
            handler.handle(provider);
        }
    }

    @Override
    public T get() {
        Provider<T> provider;
        synchronized (this) {
            provider = delegate;
        }
        return provider == null ? null : provider.get();
    }
}
