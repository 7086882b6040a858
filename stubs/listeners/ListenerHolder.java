// Stand-in for a Play-services listener holder: its listener is never set.
package listeners;

public class ListenerHolder {

    public Object lock;
    public Listener listener;
}
