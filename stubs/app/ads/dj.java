// Stand-in for AdMob's internal CSI reporter (obfuscated app.ads.dj); only never-run cases name it.
package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public class dj {

    public BlockingQueue a;
    public LinkedHashMap b;

    public Map a(Map defaults, Map params) {
        return null;
    }

    public void b(Map params, mj report) {
    }
}
