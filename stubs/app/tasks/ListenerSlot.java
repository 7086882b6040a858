// Stand-in for Play services' task listener slot: its listener is never set.
package app.tasks;

public class ListenerSlot {

    public Object lock;
    public ResultListener listener;
}
