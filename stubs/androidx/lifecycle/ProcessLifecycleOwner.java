// Stand-in for lifecycle-process's ProcessLifecycleOwner: a process-wide Lifecycle, STARTED while any activity is started.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private int startedCounter;
    private Application application;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Lifecycling finds the observer's generated <Name>_LifecycleAdapter by name.
            LifecycleEventObserver wrapped = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, wrapped);
            Lifecycle.State reached = Lifecycle.State.INITIALIZED;
            while (reached.compareTo(state) < 0) {
                Lifecycle.Event event = Lifecycle.Event.upFrom(reached);
                wrapped.onStateChanged(ProcessLifecycleOwner.this, event);
                reached = event.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }
    };

    /** The owner of the whole process; it attaches to the running Application on first use. */
    public static LifecycleOwner get() {
        Application app;
        try {
            // Attaches on first use through ActivityThread.currentApplication and throws when
            // there is none; the library's ProcessLifecycleOwner is attached once at process
            // start, and its get() only returns it.
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application", e);
        }
        synchronized (sInstance) {
            if (sInstance.application != app) {
                sInstance.application = app;
                sInstance.observers.clear();
                sInstance.startedCounter = 0;
                app.registerActivityLifecycleCallbacks(sInstance);
                sInstance.moveTo(Lifecycle.Event.ON_CREATE);
            }
        }
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void moveTo(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new LinkedHashMap<>(observers).values()) {
            observer.onStateChanged(this, event);
        }
    }

    // Dispatched after the activity's own started callbacks, so listeners already know it.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (++startedCounter == 1) {
            moveTo(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        if (startedCounter > 0 && --startedCounter == 0) {
            // ON_START and ON_STOP are the only changes after ON_CREATE here, and ON_STOP is sent
            // at once; the library's owner also sends ON_RESUME and ON_PAUSE, and holds ON_PAUSE
            // and ON_STOP back briefly after the last activity leaves.
            moveTo(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
