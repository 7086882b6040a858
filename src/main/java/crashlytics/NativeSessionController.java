/*
 * Stands in for a native session component that may only arrive later through a Deferred provider.
 * The constructor registers a handler that stores the component in delegateRef once it is
 * available; until then hasOpenSession answers false and getSession returns NO_OP_SESSION.
 * openSession and finalizeSession never read delegateRef: each queues a handler on the provider,
 * so calls made before availability run once the component appears. The provider must also be an
 * OptionalProvider, or the casts throw ClassCastException.
 */
package crashlytics;

import android.util.Log;

import components.OptionalProvider;

import inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

import model.SessionData;

public final class NativeSessionController implements NativeSessionBridge {

    public static final SessionFileProvider NO_OP_SESSION = new NoOpSession();

    public static final class NoOpSession implements SessionFileProvider {
        public NoOpSession() {
        }
    }

    public final Deferred<NativeSessionBridge> deferredProvider;
    /**
     * Null until the availability handler runs; the AtomicReference makes that single set visible
     * to reads on any thread.
     */
    public final AtomicReference<NativeSessionBridge> delegateRef = new AtomicReference<>(null);

    public NativeSessionController(Deferred<NativeSessionBridge> deferredProvider) {
        this.deferredProvider = deferredProvider;
        // Keeps the native component once it becomes available
        Deferred.DeferredHandler availableHandler =
                componentProvider -> delegateRef.set((NativeSessionBridge) componentProvider.get());
        ((OptionalProvider) deferredProvider).whenAvailable(availableHandler);
    }

    @Override // crashlytics.NativeSessionBridge
    public boolean hasOpenSession(String sessionId) {
        NativeSessionBridge delegate = this.delegateRef.get();
        // Before the component arrives this returns false at once instead of waiting.
        return delegate != null && delegate.hasOpenSession(sessionId);
    }

    @Override // crashlytics.NativeSessionBridge
    public void openSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData) {
        // This only logs when verbose logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", "Deferring native open session: " + sessionId, null);
        }
        // Capturing all four arguments in a DeferredOpenSession lets whenAvailable replay the call
        // exactly as it was made.
        DeferredOpenSession deferredSession = new DeferredOpenSession(sessionId, generator, startedAtSeconds, sessionData);
        ((OptionalProvider) deferredProvider).whenAvailable(deferredSession);
    }

    @Override // crashlytics.NativeSessionBridge
    public void finalizeSession(String sessionId) {
        Deferred.DeferredHandler finalizeHandler =
                componentProvider -> ((NativeSessionBridge) componentProvider.get()).finalizeSession(sessionId);
        ((OptionalProvider) deferredProvider).whenAvailable(finalizeHandler);
    }

    @Override // crashlytics.NativeSessionBridge
    public SessionFileProvider getSession(String sessionId) {
        NativeSessionBridge delegate = this.delegateRef.get();
        // Before availability, callers get the shared empty NoOpSession instead of null.
        return delegate == null ? NO_OP_SESSION : delegate.getSession(sessionId);
    }
}
