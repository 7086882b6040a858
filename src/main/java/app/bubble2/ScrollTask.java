/*
 * Runnable that selects one of several jobs by kind and casts first and second to the inputs that
 * job needs. Kind 0 scrolls a ScrollView to the bottom, 1 runs a pending ad sync now or hands it
 * to an executor, 2 loads a string through a loader's client, and any other kind sends the current
 * screen to a bound measurement service.
 */
package app.bubble2;

import android.os.RemoteException;
import android.view.View;
import android.widget.ScrollView;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.measurement.ScreenInfo;
import app.measurement.ServiceBinder;
import app.measurement.MeasurementService;

import app.adsync.PendingSync;
import app.adsruntime.AdsRuntime;
import app.marker.SwappedArgs;

import app.ads.ContentLoader;
import app.ads.AdExecutor;

public class ScrollTask implements Runnable {
    public final Object second;
    public final Object first;
    // selects which job run() performs
    public final int kind;

    public ScrollTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Same as above, with the two objects passed in the other order.
    public ScrollTask(Object second, Object first, int kind, SwappedArgs marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }


    @Override
    public void run() {
        // MessageViewBuilder posts this kind with a 100 ms delay and passes the ScrollView as
        // second.
        if (this.kind == 0) {
            ((ScrollView) this.second).fullScroll(View.FOCUS_DOWN);
        } else if(this.kind == 1) {
            PendingSync pendingSync = (PendingSync) this.second;
            ExecutorService executor = (AdExecutor) this.first;
            Objects.requireNonNull(pendingSync);
            AdsRuntime runtime = AdsRuntime.instance;
            // When the sync manager reports that the sync cannot run asynchronously, it runs at
            // once on this thread; otherwise a TaskDispatcher of kind 2 is queued on the executor.
            if (!runtime.syncManager.canRunAsync(pendingSync.context, pendingSync.adUnit, pendingSync.payload)) {
                runtime.syncManager.runNow(pendingSync.context, pendingSync.adUnit, pendingSync.payload);
            } else {
                executor.execute(new app.bubble.TaskDispatcher(pendingSync, 2));
            }
        } else if(this.kind == 2) {
            ContentLoader loader = (ContentLoader) this.second;
            String content = (String) this.first;
            loader.client.load(content);
        } else {
            MeasurementService measurementService = ((MeasurementService) this.first);
            ServiceBinder binder = measurementService.binder;
            // Without a bound binder, nothing is sent and only an error is logged.
            if (binder == null) {
                measurementService.logger().error.log("Failed to send current screen to service");
            } else {
                // A null ScreenInfo sends screen id 0 with a null name and class. The idle timer
                // restarts only when setCurrentScreen returns normally; a RemoteException is
                // logged instead.
                try {
                    if ((ScreenInfo) this.second == null) {
                        binder.setCurrentScreen(0, null, null, ((MeasurementService) this.first).context().getPackageName());
                    } else {
                        ScreenInfo screen = (ScreenInfo) this.second;
                        binder.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((MeasurementService) this.first).context().getPackageName());
                    }
                    ((MeasurementService) this.first).restartIdleTimer();
                } catch (RemoteException remoteException) {
                    ((MeasurementService) this.first).logger().error.log("Failed to send current screen to the service", remoteException);
                }
            }
        }
    }
}
