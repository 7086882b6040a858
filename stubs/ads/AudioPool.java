// Stand-in for AdMob's internal audio executor pool; only never-run cases name it.
package ads;

import java.util.concurrent.ExecutorService;

public class AudioPool {

    public static final Object LOCK = new Object();
    public static int refCount;
    public static ExecutorService executor;
}
