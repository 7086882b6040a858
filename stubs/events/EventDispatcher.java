// Stand-in for the push SDK's event dispatcher: registering and dispatching do nothing.
package events;

import com.onesignal.d1;

public class EventDispatcher {

    public static void b(d1 handler) {
    }

    public static void dispatch(Object event) {
    }
}
