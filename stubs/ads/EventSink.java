// Stand-in for AdMob's internal JavaScript event sink.
package ads;

import java.util.Map;

public interface EventSink {

    void dispatch(String event, Map params);
}
