// Stand-in for a Play-services listener.
package listeners;

public interface Listener {

    void onEvent(Event event);
}
