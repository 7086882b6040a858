// Stand-in for AdMob's internal ad WebView event source: dispatches nothing.
package ads;

import java.util.Map;

public class EventSource implements EventSink {

    public void dispatch(String event, Map params) {
    }
}
