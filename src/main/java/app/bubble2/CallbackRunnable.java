/*
 * Bundles several unrelated callbacks into one Runnable chosen by kind, each case casting first
 * and second to the types it expects. Callers must pair kind with matching objects, or run throws
 * ClassCastException.
 */
package app.bubble2;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbpu;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import adhost.AdsHost;
import ads.AdConstants;
import ads.EventSink;
import ads.EventSource;
import ads.JsBridge;
import ads.TaskHolder;
import ads.UpdateEvent;
import ads.ViewUpdater;
import ads.WebHolder;

public class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores pendingResult as first and data as second.
     */
    public CallbackRunnable(Object data, Object pendingResult, int kind) {
        this.kind = kind;
        this.second = data;
        this.first = pendingResult;
    }
/**
 * The marker parameter only selects this overload, which stores the arguments the other way round:
 * data as first, pendingResult as second.
 */
public CallbackRunnable(Object data, Object pendingResult, int kind, marker.ReversedOrder ignore) {
        this.kind = kind;
        this.second = pendingResult;
        this.first = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ScrollView) this.first).fullScroll(View.FOCUS_DOWN);
                break;
            case 1:
                TaskHolder futureHolder = (TaskHolder) first;
                Future<?> future = (Future<?>) second;

                // A cancelled holder cancels the future too, interrupting it if it is running.
                if (futureHolder.isCancelled()) {
                    future.cancel(true);
                }

                break;
            case 2:
                WebHolder holder = (WebHolder) first;
                String data = (String) second;

                // loadData takes the HTML string as given, with text/html as its type and UTF-8 as
                // its encoding.
                holder.webView.loadData(data, "text/html", "UTF-8");
                break;
            case 3:
                zzbpu overlayOwner = (zzbpu) second;
                AdOverlayInfoParcel overlayInfo = (AdOverlayInfoParcel) first;

                AdsHost.INSTANCE.helper.show(overlayOwner.a, overlayInfo, true);
                break;
            case 4:
                // The map is passed as the parameters of the onGcacheInfoEvent event.
                EventSink sink = (EventSource) first;

                Map params = (Map) second;

                int flag = AdConstants.EVENT_FLAG;
                sink.dispatch("onGcacheInfoEvent", params);
                break;
            case 5:
                JsBridge jsBridge = (JsBridge) first;
                JSONObject json = (JSONObject) second;

                jsBridge.callJs("AFMA_updateActiveView", json);
                break;
            // Every kind other than 0 to 5, negative ones included, lands here.
            default:
                ViewUpdater viewUpdater = (ViewUpdater) first;
                UpdateEvent e = (UpdateEvent) second;

                viewUpdater.update(e);
                break;
        }
    }
}
