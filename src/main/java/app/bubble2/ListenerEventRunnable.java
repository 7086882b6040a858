/*
 * Wraps several unrelated jobs as Runnables. These jobs scroll a ScrollView to its bottom, load a
 * URL into a WebHolder's WebView, tear down an AudioTrack along with its wake lock and the shared
 * AudioPool executor, reset a MeasurementService and submit an EventTask, or deliver an Event to a
 * ListenerHolder's listener. target and arg are not final and can be reassigned, while kind stays
 * fixed.
 */
package app.bubble2;

import android.media.AudioTrack;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import java.util.concurrent.atomic.AtomicReference;

import measurement.ChangeToken;
import measurement.MeasurementEventHandler;
import measurement.MeasurementService;

import ads.AudioPool;
import ads.WebHolder;
import events.EventTask;
import listeners.Event;
import listeners.Listener;
import listeners.ListenerHolder;
import shared.Releaser;

/**
 * kind picks the job, and each case casts target and arg to its own types. Every kind above 3
 * treats target as a ListenerHolder and arg as an Event.
 */
public class ListenerEventRunnable implements Runnable {

    /**
     * kind is final, so a given task always runs the same job.
     */
    public final int kind;
    public Object target;
    public Object arg;

    public ListenerEventRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * The marker overload swaps the order, taking arg first and target second.
     */
    public ListenerEventRunnable(Object arg, Object target, int kind, marker.ReversedOrder ignore) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ScrollView) arg).fullScroll(View.FOCUS_DOWN);
                break;
            case 1:
                WebHolder holder = (WebHolder) arg;
                String url = (String) target;

                holder.webView.loadUrl(url);
                break;
            case 2:
                AudioTrack audioTrack = (AudioTrack) arg;
                Releaser myWakeLock = (Releaser) target;

                // Because of the finally block, the wake lock is released and the reference count
                // lowered even if flush or release throws.
                try {
                    // flush drops audio that is still queued, and release then frees the track.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    myWakeLock.release();

                    // Under AudioPool.LOCK, the user whose decrement brings the count to exactly 0
                    // shuts down and clears the shared executor.
                    synchronized (AudioPool.LOCK) {
                        // Example: a count going from 2 to 1 leaves the executor running, while a
                        // count going from 1 to 0 shuts it down, after which AudioPool.executor
                        // reads null.
                        AudioPool.refCount--;

                        if (AudioPool.refCount == 0) {
                            AudioPool.executor.shutdown();

                            AudioPool.executor = null;
                        }
                    }
                }
                break;
            case 3:
                MeasurementEventHandler outer2 = (MeasurementEventHandler) arg;
                AtomicReference anotherOuter = (AtomicReference) target;

                // getSession().config must be non-null or this line throws NullPointerException;
                // only the bundle it returns may be null.
                Bundle bundle = outer2.getSession().config.getBundle();
                MeasurementService appMeasurement = outer2.getMeasurementService();

                // A missing config bundle becomes an empty one, so EventTask always gets a
                // non-null bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // The service is reset and initialised before the token is created and the task
                // submitted.
                appMeasurement.reset();
                appMeasurement.init();
                ChangeToken token = appMeasurement.createToken(false);
                // target is handed to EventTask unchanged, as the AtomicReference.
                appMeasurement.submit(new EventTask(appMeasurement, anotherOuter, token, bundle));
                break;
            default:
                ListenerHolder outerListenerHolder = (ListenerHolder) target;
                // The listener is read and called while holding the holder's lock. A null listener
                // silently drops the event.
                synchronized (outerListenerHolder.lock) {
                    Listener listener = outerListenerHolder.listener;

                    if (listener != null) {
                        // The event is delivered on whatever thread runs this task, and a listener
                        // that blocks keeps the holder's lock for that whole time.
                        listener.onEvent((Event) arg);
                    }
                }
                break;
        }
    }
}
