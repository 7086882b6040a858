/*
 * Runs one of four jobs chosen by kind, with target cast to the type that job needs. A caller must
 * therefore pair each kind with the matching object, or the cast throws ClassCastException. Kind 0
 * scrolls the chat window's messages to the bottom. Kind 1 asks the in-app preview service for
 * this device's status and reports the result. Kind 2 fails a service binding that is still in
 * state 1, and every other kind flushes a measurement event handler.
 */
package app.bubble2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.ixsalio.tools.R;

import java.util.Objects;

import measurement.MeasurementEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import adconfig.ConfigRegistry;
import adutil.InAppPreviewManager;
import adutil.PreviewEditor;
import adutil.PreviewRequest;
import app.ads.AdLog;
import app.ads.FlagKey;
import app.ads.RemoteFlags;
import binding.ServiceBinding;
import v4.ServiceRegistry;

public class DelayedTask implements Runnable {

    public final int kind;
    public Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Scrolls the messages to the bottom.
            case 0:
                ((ScrollView) ((BubbleLayoutRunnable) target).service.bubbleView
                        .findViewById(R.id.messagesScrollView))
                        .fullScroll(View.FOCUS_DOWN);
                break;
            case 1:
                PreviewRequest request = (PreviewRequest) target;

                Objects.requireNonNull(request);
                ServiceRegistry services = ServiceRegistry.instance;
                InAppPreviewManager previewManager = services.previewManager;

                Context context = request.context;
                String previewId = request.previewId;
                String requestToken = request.requestToken;

                Objects.requireNonNull(previewManager);
                ConfigRegistry config = ConfigRegistry.instance;
                FlagKey urlFlag = RemoteFlags.IN_APP_PREVIEW_URL;

                // The base URL comes from a remote flag, and buildUrl adds the preview id and the
                // token.
                String previewUrl = previewManager.buildUrl(context, (String) config.flags.get(urlFlag), previewId, requestToken).toString();

                String response = InAppPreviewManager.resolve(context, previewUrl, requestToken);

                boolean all = false;

                // A null or empty response logs that the app is not linked. Then, with all still
                // false, it shows the system-error message.
                if (!TextUtils.isEmpty(response)) {
                    response = response.trim();

                    try {
                        // all becomes true only if the JSON parses. On a parse error the status
                        // keeps its earlier value, but the error message is shown anyway.
                        JSONObject json = new JSONObject(response);
                        String string = json.optString("gct");
                        previewManager.status = json.optString("status");

                        // With link tracking on, status "0" or "2" marks the device linked and
                        // saves the preview id. Any other status marks it unlinked and saves an
                        // empty string.
                        boolean exists = (Boolean) config.flags.get(RemoteFlags.PREVIEW_LINK_TRACKING);

                        if (exists) {
                            boolean inUnlock = "0".equals(previewManager.status) || "2".equals(previewManager.status);
                            previewManager.setLinked(inUnlock);
                            ((PreviewEditor) services.prefsProvider.getEditor()).edit(!inUnlock ? "" : previewId);
                        }

                        // gct is written under the manager's lock, so code reading it under the
                        // same lock sees a complete value.
                        synchronized (previewManager.lock) {
                            previewManager.gct = string;
                        }

                        all = true;

                    } catch (JSONException e) {
                        AdLog.error("Fail to get in app preview response json.", e);
                    }

                } else {
                    AdLog.log("Not linked for in app preview.");
                }

                // After a successful parse, only status "0", "1" or "2" leads to an action; any
                // other status does nothing here.
                if (!all) {
                    String msg = "In-app preview failed to load because of a system error. Please try again later.";
                    previewManager.showMessage(context, msg, true, true);

                } else if ("2".equals(previewManager.status)) {
                    AdLog.log("Creative is not pushed for this device.");

                    String msg = "There was no creative pushed from DFP to the device.";
                    previewManager.showMessage(context, msg, false, false);

                } else if ("1".equals(previewManager.status)) {
                    AdLog.log("The app is not linked for creative preview.");
                    previewManager.startLinking(context, previewId, requestToken);

                } else if ("0".equals(previewManager.status)) {
                    AdLog.log("Device is linked for in app preview.");

                    String msg = "The device is successfully linked for creative preview.";
                    previewManager.showMessage(context, msg, false, true);
                }

                break;
            case 2:
                ServiceBinding binding = (ServiceBinding) target;
                // The check and the failure both happen under the binding's monitor. If code
                // synchronized on the same object moves the binding out of state 1 first, this
                // timeout does nothing.
                synchronized (binding) {
                    if (binding.state == 1) {
                        binding.fail(1, "Timed out while binding");
                    }
                }

                break;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                ((MeasurementEventHandler) target).flush();
        }
    }
}
