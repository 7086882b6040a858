// Stand-in for the measurement service's user property.
package app.measurement;

public class EventParams {

    public EventParams(String name, long time, Object value, String origin) {}
}
