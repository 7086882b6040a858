/*
 * Runnable that packs several unrelated jobs into one class: kind picks the job, and first and
 * second hold its two inputs, which run() casts to the types that job expects. Kind 0 scrolls a
 * ScrollView to the bottom, 1 sets an activity window background, 2 queues a finished ad result, 3
 * handles a sign-in result, 4 loads or regenerates the app set ID, 5 applies consent settings, 6
 * stores a conditional property, and 7 forwards a service disconnect. Any other kind delivers a
 * pending result to a listener. A kind paired with arguments of the wrong types fails with
 * ClassCastException.
 */
package app.bubble2;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.gms.common.api.Scope;

import app.measurement.core.DmaFeature;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import app.measurement.ServiceConnectionHolder;
import app.measurement.AppInfo;
import app.measurement.ConsentState;
import app.measurement.ConsentDatabase;
import app.measurement.ConditionalPropertyRecord;
import app.measurement.DmaConsent;
import app.measurement.Flags;
import app.measurement.MeasurementEventHandler;
import app.measurement.MeasurementService;
import app.measurement.MeasurementEngine;
import app.measurement.EventParams;
import app.measurement.MeasurementConfig;
import app.measurement.MeasurementWorker;
import app.measurement.TimedEvent;

import app.apiclient.SignInListener;
import app.apiclient.SignInHelper;
import app.apiclient.ServerConnection;

import app.apicommon.AccountAccessor;
import app.apicommon.AccountResponse;
import app.apicommon.Checks;

import app.connection.ConnectionStatus;

import app.signin.AccountSignIn;
import app.signin.SignInConfig;
import app.signin.internal.SignInResult;

import app.adloader.AdPreloader;
import app.overlay.WindowStyler;
import app.futures.FutureHelpers;

import app.appset.AppSetIdException;
import app.appset.AppSetIdStore;
import app.appsetinfo.AppSetIdValue;

import app.tasks.ListenerSlot;
import app.tasks.PendingResult;
import app.tasks.ResultListener;
import app.tasks.ResultSource;

import app.marker.SwappedArgs;

import app.ads.AdFuture;
import app.ads.AdResult;
import app.ads.ResultQueue;

public class MultiTask implements Runnable {
    /**
     * Meaning depends on kind; for kind 0 it is not read at all.
     */
    public final Object first;
    public final Object second;
    // selects which job run() performs
    public final int kind;

    /**
     * The argument order here is first then second; the four-argument overload takes them the
     * other way round.
     */
    public MultiTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Same as above, with the two objects passed in the other order.
    public MultiTask(Object second, Object first, int kind, SwappedArgs marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public void run() {
        // Only second is used; MessageViewBuilder passes the ScrollView there, and FOCUS_DOWN
        // scrolls it to its last child.
        if (this.kind == 0) {
            ((ScrollView) this.second).fullScroll(View.FOCUS_DOWN);
        } else if(this.kind == 1) {
            WindowStyler styler = (WindowStyler) this.second;
            Drawable background = (Drawable) this.first;
            // The drawable is applied to the styler owner's activity window, which replaces the
            // whole window background.
            styler.owner.activity.getWindow().setBackgroundDrawable(background);
        } else if(this.kind == 2) {
            AdPreloader preloader = (AdPreloader) this.second;
            AdResult[] adResp = (AdResult[]) this.first;
            Objects.requireNonNull(preloader);
            // Only element 0 of the array is read; a null entry means there is nothing to queue.
            AdResult ad = adResp[0];
            if (ad != null) {
                ResultQueue queue = preloader.resultQueue;
                AdFuture future = FutureHelpers.completed(ad);
                // The queue object itself is the lock, so this insert is atomic with respect to
                // any other block synchronized on the same queue. addFirst puts the ready result
                // ahead of entries already waiting.
                synchronized (queue) {
                    queue.entries.addFirst(future);
                }
            }
        } else if(this.kind == 3) {
            SignInHelper signIn = (SignInHelper) this.first;
            SignInResult response = (SignInResult) this.second;
            com.google.android.gms.common.api.a_2.a_3<? extends AccountSignIn, SignInConfig> builder = SignInHelper.clientBuilder;
            ConnectionStatus status = response.status;
            boolean hasResolution = status.isSuccess();
            // Even when the sign-in status succeeds, the nested account response must succeed too.
            // If it does not, failure is reported with the account status and the client is
            // disconnected before returning.
            if (hasResolution) {
                AccountResponse raw = response.accountResponse;
                Objects.requireNonNull(raw, "null reference");
                ConnectionStatus accountStatus = raw.status;
                if (!accountStatus.isSuccess()) {
                    String statusText = String.valueOf(accountStatus);

                    Exception e = new Exception();
                    Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), e);
                    ((ServerConnection) signIn.listener).onFailure(accountStatus);
                    signIn.client.disconnect();
                    return;
                }
                SignInListener listener = signIn.listener;
                AccountAccessor accessor = raw.getAccountAccessor();
                Set<Scope> scopes = signIn.scopes;
                ServerConnection connection = (ServerConnection) listener;
                Objects.requireNonNull(connection);
                // Both the accessor and the scopes are required. They are stored on the
                // connection, and the service is requested immediately only if the connection is
                // already connected; otherwise they are only stored.
                if (accessor != null && scopes != null) {
                    connection.accountAccessor = accessor;
                    connection.scopes = scopes;
                    if (connection.connected) {
                        connection.client.requestService(accessor, scopes);
                    }
                } else {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    // A missing accessor or missing scopes is reported as failure with a new
                    // status of code 4.
                    connection.onFailure(new ConnectionStatus(4));
                }
            } else {
                ((ServerConnection) signIn.listener).onFailure(status);
            }
            // Every path that does not return early ends here, so the sign-in client is
            // disconnected after each result, whether it succeeded or failed.
            signIn.client.disconnect();
        } else if(this.kind == 4) {
            AppSetIdStore store = (AppSetIdStore) this.second;
            ResultSource source = (ResultSource) this.first;
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;
            boolean committed;
            // The stored ID is reused unless it is missing or the current time is past
            // expiryTime(). For example, with an expiry of 1000 and a current time of 1500, a
            // fresh random UUID replaces it.
            String string = AppSetIdStore.getPrefs(store.context).getString("app_set_id", null);
            long expiry = store.expiryTime();
            if (string == null || System.currentTimeMillis() > expiry) {
                string = UUID.randomUUID().toString();
                try {
                    sharedPreferences = AppSetIdStore.getPrefs(store.context);
                    editor = sharedPreferences.edit();
                    // commit writes synchronously and returns false on failure, which is turned
                    // into an AppSetIdException that the catch below routes to the result target.
                    committed = editor.putString("app_set_id", string).commit();
                    if (!committed) {
                        String packageName = String.valueOf(store.context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                        throw new AppSetIdException("Failed to store the app set ID.");
                    }
                    // touch runs only after the ID is saved. If the later time write fails, the
                    // new ID stays stored but the caller still receives an error.
                    AppSetIdStore.touch(store.context);
                    sharedPreferences = AppSetIdStore.getPrefs(store.context);
                    editor = sharedPreferences.edit();
                    // The creation time written here is saved separately from the ID, after it.
                    committed = editor.putLong("app_set_id_creation_time", System.currentTimeMillis()).commit();
                    if (!committed) {
                        String packageName = String.valueOf(store.context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                        throw new AppSetIdException("Failed to store the app set ID creation time.");
                    }
                } catch (AppSetIdException e) {
                    source.target.setError(e);
                    return;
                }
            } else {
                // A reused ID still goes through touch, and its failure is also delivered as an
                // error instead of a value.
                try {
                    AppSetIdStore.touch(store.context);
                } catch (AppSetIdException e) {
                    source.target.setError(e);
                    return;
                }
            }
            AppSetIdValue value = new AppSetIdValue(string, 1);
            // Every path either sets an error and returns or reaches this line, so the target
            // receives exactly one outcome.
            source.target.setValue(value);
        } else if(this.kind == 5) {
            ((MeasurementWorker) this.first).engine.ensureStarted();
            MeasurementEngine engine = ((MeasurementWorker) this.first).engine;
            AppInfo appInfo = (AppInfo) this.second;
            // These checks require the call to run on the engine's worker thread after
            // initialization, with a non-empty package name.
            engine.scheduler().checkOnWorkerThread();
            engine.ensureInitialized();
            Checks.notEmpty(appInfo.packageName);
            int i;
            boolean dmaEnabled = DmaFeature.isEnabled();
            // The app's own consent source is used only when the DMA feature and its flag are both
            // on; otherwise the fixed source 100 is passed to the parser.
            if (dmaEnabled && engine.featureConfig().isEnabled(Flags.DMA_CONSENT)) {
                i = appInfo.consentSource;
            } else {
                i = 100;
            }
            ConsentState consent = ConsentState.parse(appInfo.consentSettings, i);
            // The previous consent is read before the new one is stored, so that differsFrom can
            // compare old and new.
            ConsentState previous = engine.getConsent(appInfo.packageName);
            engine.logger().info.log("Setting consent, package, consent", appInfo.packageName, consent);
            engine.setConsent(appInfo.packageName, consent);
            // onConsentChanged fires only when the new consent differs from the stored one, so
            // repeating the same settings does not trigger it.
            if (consent.differsFrom(previous)) {
                engine.onConsentChanged(appInfo);
            }
            boolean dmaStillEnabled = DmaFeature.isEnabled();
            if (dmaStillEnabled && engine.featureConfig().isEnabled(Flags.DMA_CONSENT)) {
                // Settings that parse to DmaConsent.DEFAULT are skipped entirely: nothing is
                // logged, cached or written.
                DmaConsent dma = DmaConsent.parse(appInfo.dmaConsentSettings);
                if (!DmaConsent.DEFAULT.equals(dma)) {
                    engine.logger().info.log("Setting DMA consent. package, consent", appInfo.packageName, dma);
                    String str = appInfo.packageName;
                    engine.scheduler().checkOnWorkerThread();
                    engine.ensureInitialized();
                    // The feature is checked again at each step: the in-memory map is updated
                    // first, and the database row only when the database settings also enable the
                    // flag.
                    if (DmaFeature.isEnabled()) {
                        engine.dmaConsents.put(str, dma);
                        ConsentDatabase database = engine.database;
                        MeasurementEngine.checkRegistered(database);
                        if (DmaFeature.isEnabled() && database.settings().isEnabledFor(null, Flags.DMA_CONSENT)) {
                            Objects.requireNonNull(str, "null reference");
                            Objects.requireNonNull(dma, "null reference");
                            database.checkOnWorkerThread();
                            database.checkReady();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("app_id", str);
                            contentValues.put("dma_consent_settings", dma.value);
                            // The upsert keys the consent_settings row by app_id, so one row per
                            // package holds its latest DMA value.
                            database.upsert("consent_settings", "app_id", contentValues);
                        }
                    }
                }
            }
        } else if(this.kind == 6) {
            MeasurementEventHandler measurementEventHandler = (MeasurementEventHandler) this.first;
            Bundle bundle = (Bundle) this.second;
            // Must run on the handler's worker thread after initialization. name, origin and value
            // are mandatory, and a missing one fails before anything is stored.
            measurementEventHandler.checkOnWorkerThread();
            measurementEventHandler.checkInitialized();
            Objects.requireNonNull(bundle, "null reference");
            String name = bundle.getString("name");
            String origin = bundle.getString("origin");
            Checks.notEmpty(name);
            Checks.notEmpty(origin);
            Objects.requireNonNull(bundle.get("value"), "null reference");
            // With measurement disabled, the request is only logged and no property is stored.
            if (!((MeasurementConfig) measurementEventHandler.owner).isEnabled()) {
                measurementEventHandler.logger().info.log("Conditional property not set since app measurement is disabled");
            } else {
                EventParams eventParams = new EventParams(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                TimedEvent triggered;
                TimedEvent timedOut;
                TimedEvent expired;
                try {
                    // All three events are built before anything is stored. If any createEvent
                    // throws IllegalArgumentException, the whole property is dropped silently.
                    triggered = measurementEventHandler.utils().createEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    timedOut = measurementEventHandler.utils().createEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    expired = measurementEventHandler.utils().createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException illegalArgumentException) {
                    return;
                }
                // The record is created with its active flag false and carries the triggered,
                // timed-out and expired events together with their timing values from the bundle.
                ConditionalPropertyRecord record = new ConditionalPropertyRecord(bundle.getString("app_id"), origin, eventParams, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOut, bundle.getLong("trigger_timeout"), triggered, bundle.getLong("time_to_live"), expired);
                measurementEventHandler.serviceClient().storeConditionalProperty(record);
            }
        } else if(this.kind == 7) {
            // Hands the service and the disconnected component name to
            // MeasurementService.handleDisconnect.
            MeasurementService.handleDisconnect(((ServiceConnectionHolder) this.first).service, (ComponentName) this.second);
        } else {
            // The listener is read and called while holding the slot's lock. If no listener is
            // registered, the result is not fetched and is dropped.
            synchronized (((ListenerSlot) this.first).lock) {
                ResultListener listener = ((ListenerSlot) this.first).listener;
                if (listener != null) {
                    listener.onResult(((PendingResult) this.second).getResult());
                }
            }
        }
    }
}
