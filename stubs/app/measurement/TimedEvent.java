// Stand-in for the measurement service's event parcel.
package app.measurement;

public class TimedEvent {
}
