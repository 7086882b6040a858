/*
 * Session operations expected of a native component: check whether a session is open, open or
 * finalize one, and fetch its file provider.
 */
package crashlytics;

import model.SessionData;

public interface NativeSessionBridge {

    boolean hasOpenSession(String sessionId);

    void openSession(
            String sessionId,
            String generator,
            long startedAtSeconds,
            SessionData sessionData);

    void finalizeSession(String sessionId);

    SessionFileProvider getSession(String sessionId);
}
