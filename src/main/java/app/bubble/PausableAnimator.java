package app.bubble;

import android.animation.ValueAnimator;

import chat.ChatActivity;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

// Type 0 drives the ValueAnimator kept in handle; type 1 tracks requests in handle and pendingRequests.
public class PausableAnimator {

    public final int type;
    public final Object pendingRequests;
    public boolean isPaused = false;

    public Object handle;

    /**
     * Type 0 leaves handle null, and the argument is stored as pendingRequests. start, cancel
     * and isRunning cast handle to ValueAnimator, so they work only after a ValueAnimator is
     * assigned to handle.
     */
    public PausableAnimator(BubblesManager pendingRequests) {
        this.pendingRequests = pendingRequests;
        type = 0;
    }

    public PausableAnimator() {
        this.type = 1;
        // The weak-keyed set does not keep a tracked ChatActivity reachable, while pendingRequests
        // holds strong references until resumeRequests clears it.
        handle = Collections.newSetFromMap(new WeakHashMap<ChatActivity, Boolean>());
        pendingRequests = new HashSet<ChatActivity>();
    }

    public boolean removeRequest(ChatActivity request) {
        // A null request counts as removed, and neither set is touched.
        if (request == null) {
            return true;
        }

        // Both removals run on separate lines, so a request held in both sets leaves both.
        boolean isTracked = ((Set<ChatActivity>) handle).remove(request);
        boolean isOwned = ((Set<ChatActivity>) pendingRequests).remove(request);
        // the request is cleared only when it was held in one of the two sets
        boolean isRemoved = isOwned || isTracked;
        if (isRemoved) {
            request.clear();
        }
        return isRemoved;
    }

    public PausableAnimator start() {
        ((ValueAnimator) handle).start();
        return this;
    }

    public void cancel() {
        // The paused flag is set before the cancel, so pauseRequests queues requests instead of
        // restarting them.
        isPaused = true;
        ((ValueAnimator) handle).cancel();
    }

    public boolean isRunning() {
        return ((ValueAnimator) handle).isRunning();
    }

    /** Clears unfinished requests and starts them again, or keeps them pending while paused. */
    public void pauseRequests() {
        for (ChatActivity request : (ArrayList<ChatActivity>) CollectionUtils.toList((Set<ChatActivity>) handle)) {
            if (!request.isComplete() && !request.isCanceled()) {
                request.clear();
                if (!isPaused) {
                    request.start();
                } else {
                    ((Set<ChatActivity>) pendingRequests).add(request);
                }
            }
        }
    }

    /** Starts every tracked request that is neither complete nor running and drops the pending ones. */
    public void resumeRequests() {
        // The flag is cleared first, so a later pauseRequests restarts requests instead of
        // queueing them.
        isPaused = false;
        for (ChatActivity request : (ArrayList<ChatActivity>) CollectionUtils.toList((Set<ChatActivity>) handle)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.start();
            }
        }
        ((Set<ChatActivity>) pendingRequests).clear();
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                // Only type 1 has a Set in handle, so only that type reports the request count.
                return super.toString() + "{numRequests=" + ((Set<ChatActivity>) handle).size() + ", isPaused=" + isPaused + "}";
            default:
                return super.toString();
        }
    }

    /** End-of-animation hook: the end listeners call it, and subclasses say what follows. */
    public void recycle() { }
}
