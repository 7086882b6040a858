// Stand-in for AdMob's internal preloaded-ad queue.
package app.ads;

import java.util.ArrayDeque;

public class ResultQueue {

    public ArrayDeque<AdFuture> entries;
}
