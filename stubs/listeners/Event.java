// Stand-in for a Play-services listener event.
package listeners;

public class Event {
}
