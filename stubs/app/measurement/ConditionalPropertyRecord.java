// Stand-in for the measurement service's conditional property.
package app.measurement;

public class ConditionalPropertyRecord {

    public ConditionalPropertyRecord(String appId, String origin, EventParams property, long creationTime, boolean active, String triggerEventName, TimedEvent timedOutEvent, long triggerTimeout, TimedEvent triggeredEvent, long timeToLive, TimedEvent expiredEvent) {}
}
