// Stand-in for AdMob's internal JavaScript bridge: calls nothing.
package ads;

import org.json.JSONObject;

public class JsBridge {

    public void callJs(String function, JSONObject params) {
    }
}
