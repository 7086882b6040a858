// Stand-in for the measurement service's conditional property (obfuscated k6.c_2).
package k6;

public class c_2 {

    public c_2(String appId, String origin, w7_2 property, long creationTime, boolean active, String triggerEventName, y_2 timedOutEvent, long triggerTimeout, y_2 triggeredEvent, long timeToLive, y_2 expiredEvent) {}
}
