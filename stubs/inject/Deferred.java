// Stands in for com.google.firebase.inject.Deferred: a component that may become available later.
package inject;

public interface Deferred<T> {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
