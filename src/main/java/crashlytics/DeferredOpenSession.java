/*
 * Captures the arguments of one openSession call so they can be replayed later. When handle
 * receives a provider, it casts the provided object to NativeSessionBridge and forwards the stored
 * session id, generator id, start time and session data unchanged.
 */
package crashlytics;

import inject.Deferred;
import inject.Provider;

import model.SessionData;

public final class DeferredOpenSession implements Deferred.DeferredHandler {
    public final String generatorId;
    public final SessionData sessionData;
    public final long startedAtSeconds;
    public final String sessionId;

    @Override
    public final void handle(Provider provider) {
        ((NativeSessionBridge) provider.get()).openSession(sessionId, generatorId, startedAtSeconds, sessionData);
    }

    public DeferredOpenSession(String sessionId, String generatorId, long startedAtSeconds, SessionData sessionData) {
        this.sessionId = sessionId;
        this.generatorId = generatorId;
        this.startedAtSeconds = startedAtSeconds;
        this.sessionData = sessionData;
    }
}
