/*
 * Runs one of several unrelated actions chosen by kind, casting target and payload to whatever
 * that kind expects, so a caller must pair each kind with matching objects or run() fails with a
 * ClassCastException. Kinds 0, 1, 2, 4 and 5 act on views, web cookies and listeners; kind 6
 * builds measurement components and applies stored consent and ids; kind 7 replaces a stored app
 * id; kind 8 builds upload components; every other kind, 3 included, runs a continuation step. The
 * two constructors take target and payload in opposite order. Each call to run() performs one
 * action and returns.
 */
package app.bubble2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ScrollView;

import g6.dc_2;
import g6.l1_2;
import g6.la_2;
import g6.ra_2;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import k6.a4_2;
import k6.a8_2;
import k6.b8_2;
import k6.c3_2;
import k6.c4_2;
import k6.c7_2;
import k6.d8_2;
import k6.e8_2;
import k6.i5_2;
import k6.i6_2;
import k6.k4_2;
import k6.l5_2;
import k6.m3_2;
import k6.m4_2;
import k6.m7_2;
import k6.n5_2;
import k6.o6_2;
import k6.p3_2;
import k6.s7_2;
import k6.x4_2;
import k6.x7_2;

import synthetic.ConstructorMarker;

import w4.b3_2;
import w4.n2_2;

import app.ads.g30;
import app.ads.gy0;
import app.ads.k20;
import app.ads.ml0;
import app.ads.p20;
import app.ads.yi;
import app.ads.yk0;

public class ActionRunnable implements Runnable {

    /**
     * Receiver of the action for most kinds; kind 6 reads its config from here, and kind 8 does
     * not read it.
     */
    public Object target;
    /**
     * Argument for the action; some kinds accept null here, such as kind 5, where a null ViewGroup
     * makes nativeForFullscreen false.
     */
    public Object payload;
    /**
     * Selects the branch in run(); it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int kind;

    /**
     * Takes payload before target, unlike the four-argument constructor; swapping the arguments
     * makes run() cast the wrong object.
     */
    public ActionRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run()
    {
        switch (kind) {
            // Kind 0 expects a ScrollView as target and scrolls it to its end; payload is ignored.
            case 0:
                ((ScrollView)target).fullScroll(ScrollView.FOCUS_DOWN);
                return;
            case 1:
                n2_2 container = (n2_2) target;
                x5.a_2 wrappedView = (x5.a_2) payload;
                // Unwraps the payload through x5.b_2.r0 and adds the result to the container's l
                // group; the cast to View fails if r0 returns anything else.
                container.l.addView((View) x5.b_2.r0(wrappedView));
                return;
            case 2:
                e5.d_2 webViewOwner = (e5.d_2) target;
                WebView webView = (WebView) payload;

                // The cookie manager comes from v4.s_2.C.e using the owner's s field; when it is
                // null, third-party cookies count as not accepted and the follow-up request below
                // is skipped.
                CookieManager cookieManager = v4.s_2.C.e.b(webViewOwner.s);
                boolean cookieThirdPartyAuthorization = cookieManager != null && cookieManager.acceptThirdPartyCookies(webView);

                w4.r settings = w4.r.d;
                if ((Boolean) settings.c.a(yi.W7)) {
                    // Reported only when setting W7 is on; the tpc value is "1" when third-party
                    // cookies are accepted for this WebView and "0" otherwise, because the ternary
                    // compares true against the flag.
                    e5.y_2.c(webViewOwner.D, webViewOwner.v, "reg_wv",
                            new Pair[]{new Pair<>("tpc", true != cookieThirdPartyAuthorization ? "0" : "1")});
                }

                // The follow-up call is made only when cookies are accepted; it reads its id from
                // setting Y7 and sets the builder's a.j field to "paw" before z4.a_2.b is called
                // with an e5.c_2 callback.
                if (cookieThirdPartyAuthorization) {
                    Context context = webViewOwner.s;
                    String adUnitId = (String) settings.c.a(yi.Y7);
                    p4.e_2.a_2 requestBuilder = new p4.e_2.a_2();
                    requestBuilder.a.j = "paw";
                    z4.a_2.b(context, adUnitId, new p4.e_2(requestBuilder), new e5.c_2());
                }
                return;
            case 4:
                g30 player = (g30) target;
                String errorMessage = (String) payload;
                // Kind 4 forwards the error text to the player's w listener under a fixed label;
                // with no listener set, the error is dropped.
                k20 listener = player.w;
                if (listener != null) {
                    ((p20) listener).e("ExoPlayerAdapter error", errorMessage);
                }
                return;
            case 5:
                ml0 presenter = (ml0) target;
                ViewGroup viewGroup = (ViewGroup) payload;
                yk0 nativeAd = presenter.d;
                // Nothing is reported unless nativeAd.k() is non-null. For i() of 1 or 2, that
                // number is passed as text; for 6, "2" and then "1" are passed; any other value
                // reports nothing. Example: i() = 6 with a non-null viewGroup gives two t0 calls,
                // both with true.
                if (nativeAd.k() != null) {
                    boolean nativeForFullscreen = viewGroup != null;
                    if (nativeAd.i() == 2 || nativeAd.i() == 1) {
                        presenter.a.t0(presenter.b.f, String.valueOf(nativeAd.i()), nativeForFullscreen);
                    } else if (nativeAd.i() == 6) {
                        presenter.a.t0(presenter.b.f, "2", nativeForFullscreen);
                        presenter.a.t0(presenter.b.f, "1", nativeForFullscreen);
                    }
                }
                return;
            case 6: {
                // initializes the measurement components, then applies stored consent and app ids
                x4_2 measurement = (x4_2) payload;
                l5_2 config = (l5_2) target;
                // Order matters: each component is built, initialized, and only then stored on
                // measurement, so the identity check below works on finished objects.
                measurement.l().A();
                k6.s_2 environmentInfo = new k6.s_2(measurement);
                environmentInfo.C();
                measurement.L = environmentInfo;
                m3_2 appIdentity = new m3_2(measurement, config.f);
                appIdentity.J();
                measurement.M = appIdentity;
                p3_2 eventLogger = new p3_2(measurement);
                eventLogger.J();
                measurement.J = eventLogger;
                o6_2 serviceClient = new o6_2(measurement);
                serviceClient.J();
                measurement.K = serviceClient;
                measurement.B.D();
                measurement.x.D();
                m3_2 initializedIdentity = measurement.M;
                // Guards against a second run on the same identity object: s is set only after O()
                // returns and the shared W counter has been incremented.
                if (initializedIdentity.s) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                initializedIdentity.O();
                ((x4_2) initializedIdentity.r_2).W.incrementAndGet();
                initializedIdentity.s = true;
                measurement.j().C.b("App measurement initialized, version", 82001L);
                measurement.j().C.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugAppId = appIdentity.L();
                // The debug hint is logged only when measurement.r is empty; K0 decides which of
                // the two messages applies to the id returned by L().
                if (TextUtils.isEmpty(measurement.r)) {
                    if (measurement.z().K0(debugAppId)) {
                        measurement.j().C.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        measurement.j().C.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + debugAppId);
                    }
                }
                measurement.j().D.a("Debug-level message logging enabled");
                // U holds the expected component count and W the counter incremented above; a
                // mismatch only logs a warning, and startup continues.
                if (measurement.U != measurement.W.get()) {
                    measurement.j().w.c("Not all components initialized", measurement.U, measurement.W.get());
                }
                measurement.N = true;
                l1_2 initParams = config.g;
                measurement.l().A();
                // Receiver registration needs all three checks to pass; the same checks gate the
                // background thread started near the end of this case.
                if (dc_2.a() && measurement.w.E(k6.a0_2.E0) && measurement.z().Y0()) {
                    x4.u_2 measurementUtils = measurement.z();
                    measurementUtils.A();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    x4_2 measurementOwner = (x4_2) measurementUtils.r_2;
                    b8_2 triggerReceiver = new b8_2(measurementOwner);
                    Context context = measurementUtils.a();
                    // Chooses a registration path by platform: the l0.a_2.c() path first, then the
                    // helper for API 26 and up, and the plain Context call on older versions.
                    if (l0.a_2.c()) {
                        f0.a_2.g.a(context, triggerReceiver, filter, null, null, 2);
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        f0.a_2.f_2.a(context, triggerReceiver, filter, null, null, 2);
                    } else {
                        context.registerReceiver(triggerReceiver, filter, null, null);
                    }
                    measurementUtils.j().D.a("Registered app receiver");
                }
                // Starts from the stored consent and its source value, then may replace it with an
                // override; whichever value wins is passed to Y() below.
                i5_2 consent = measurement.u().O();
                int consentSource = consent.b;
                Boolean adStorage = measurement.w.O("google_analytics_default_allow_ad_storage");
                Boolean analyticsStorage = measurement.w.O("google_analytics_default_allow_analytics_storage");
                i5_2 storageOverride;
                // The defaults are used only when at least one of them is set and I(-10) allows
                // source -10. Example: an ad storage default of true, no analytics default, and
                // I(-10) true give an override of (true, null, -10).
                if (adStorage == null && analyticsStorage == null || !measurement.u().I(-10)) {
                    // With a non-empty M() and a stored source of 0, 10, 30 or 40, a blank consent
                    // with source -10 is stored at time X, but no override is returned.
                    if (!TextUtils.isEmpty(measurement.s().M())
                            && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                        measurement.v().Z(new i5_2(null, null, -10), measurement.X);
                        storageOverride = null;
                    } else if (TextUtils.isEmpty(measurement.s().M()) && initParams != null && initParams.w != null && measurement.u().I(30)) {
                        storageOverride = i5_2.b(initParams.w, 30);
                        if (!storageOverride.r()) {
                            storageOverride = null;
                        }
                    } else {
                        storageOverride = null;
                    }
                } else {
                    storageOverride = new i5_2(adStorage, analyticsStorage, -10);
                }
                // An override is stored through Z() and also replaces consent, so Y() sees the new
                // value rather than the stored one.
                if (storageOverride != null) {
                    measurement.v().Z(storageOverride, measurement.X);
                    consent = storageOverride;
                }
                measurement.v().Y(consent);
                // Ad user data follows the same pattern as storage: a set default wins if f(-10,
                // source) allows it, a non-empty M() with source 0 or 30 stores a blank value, and
                // otherwise the init parameters may supply both the ad user data consent and the
                // allow_personalized_ads property.
                if (la_2.a() && measurement.w.E(k6.a0_2.J0)) {
                    int adUserDataSource = measurement.u().N().a;
                    Boolean adUserData = measurement.w.O("google_analytics_default_allow_ad_user_data");
                    if (adUserData != null && i5_2.f(-10, adUserDataSource)) {
                        measurement.v().X(new k6.p_2(adUserData, -10, null, null));
                    } else if (!TextUtils.isEmpty(measurement.s().M()) && (adUserDataSource == 0 || adUserDataSource == 30)) {
                        measurement.v().X(new k6.p_2((Boolean) null, -10, (Boolean) null, (String) null));
                    } else {
                        if (TextUtils.isEmpty(measurement.s().M()) && initParams != null && initParams.w != null && i5_2.f(30, adUserDataSource)) {
                            k6.p_2 adUserDataConsent = k6.p_2.b(initParams.w, 30);
                            if (adUserDataConsent.d()) {
                                measurement.v().X(adUserDataConsent);
                            }
                        }
                        // The property is written only when u().C holds null, so an existing value
                        // is never overwritten from the init parameters.
                        if (TextUtils.isEmpty(measurement.s().M()) && initParams != null && initParams.w != null && measurement.u().C.a() == null) {
                            Boolean personalizedAds = k6.p_2.a(initParams.w);
                            if (personalizedAds != null) {
                                measurement.v().V(initParams.u, "allow_personalized_ads", personalizedAds.toString(), false);
                            }
                        }
                    }
                }
                // A zero timestamp means first open was never recorded; X is stored then, and
                // later runs skip this step.
                if (measurement.u().v.a() == 0L) {
                    measurement.j().E.b("Persisting first open", measurement.X);
                    measurement.u().v.b(measurement.X);
                }
                e8_2 sessionState = measurement.v().E;
                // When both checks on the session state pass, its stored M value is cleared to
                // null.
                if (sessionState.b() && sessionState.c()) {
                    sessionState.a.u().M.b(null);
                }
                // Labeled so the checks further down can skip the rest of collection setup with
                // break collection when neither kind of app id exists.
                collection: {
                    // When m() is false, nothing is set up; if g() is true, each missing
                    // permission or component is logged, followed by a final warning that
                    // uploading is not possible.
                    if (!measurement.m()) {
                        if (measurement.g()) {
                            if (!measurement.z().J0("android.permission.INTERNET")) {
                                measurement.j().w.a("App is missing INTERNET permission");
                            }
                            if (!measurement.z().J0("android.permission.ACCESS_NETWORK_STATE")) {
                                measurement.j().w.a("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            // The receiver and service checks run only when d() on w5.c_2.a(q) and
                            // w.U() are both false.
                            if (!w5.c_2.a(measurement.q).d() && !measurement.w.U()) {
                                if (!x7_2.l0(measurement.q)) {
                                    measurement.j().w.a("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!x7_2.w0(measurement.q)) {
                                    measurement.j().w.a("AppMeasurementService not registered/enabled");
                                }
                            }
                            measurement.j().w.a("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // Skipped entirely when both M() and the D id are empty; otherwise the
                        // current ids are compared with the stored gmp_app_id and admob_app_id
                        // values, and the current ones are then saved.
                        appIdCheck: {
                            if (TextUtils.isEmpty(measurement.s().M())) {
                                m3_2 idCheck = measurement.s();
                                idCheck.I();
                                if (TextUtils.isEmpty(idCheck.D)) {
                                    break appIdCheck;
                                }
                            }
                            measurement.z();
                            String gmpAppId = measurement.s().M();
                            c4_2 storedPrefs = measurement.u();
                            storedPrefs.A();
                            String storedGmpAppId = storedPrefs.L().getString("gmp_app_id", null);
                            m3_2 currentIds = measurement.s();
                            currentIds.I();
                            String admobAppId = currentIds.D;
                            c4_2 admobPrefs = measurement.u();
                            admobPrefs.A();
                            // When s0 reports a change, all stored preferences are cleared, but
                            // the collection-enabled value is read first and written back
                            // afterwards, so it survives the clear; J and K are then reset, and
                            // the first-open time restarts at X.
                            if (x7_2.s0(gmpAppId, storedGmpAppId, admobAppId, admobPrefs.L().getString("admob_app_id", null))) {
                                measurement.j().C.a("Rechecking which service to use due to a GMP App Id change");
                                c4_2 resetPrefs = measurement.u();
                                resetPrefs.A();
                                Boolean collectionEnabled = resetPrefs.P();
                                SharedPreferences.Editor resetEditor = resetPrefs.L().edit();
                                resetEditor.clear();
                                resetEditor.apply();
                                if (collectionEnabled != null) {
                                    resetPrefs.H(collectionEnabled);
                                }
                                x4_2.d(measurement.J);
                                measurement.J.N();
                                measurement.K.S();
                                measurement.K.R();
                                measurement.u().v.b(measurement.X);
                                measurement.u().w.b(null);
                            }
                            // Saving happens on every pass through this block, whether or not the
                            // ids changed, so the next start compares against these values.
                            c4_2 savePrefs = measurement.u();
                            String currentGmpAppId = measurement.s().M();
                            savePrefs.A();
                            SharedPreferences.Editor appIdEditor = savePrefs.L().edit();
                            appIdEditor.putString("gmp_app_id", currentGmpAppId);
                            appIdEditor.apply();
                            c4_2 saveAdmobPrefs = measurement.u();
                            m3_2 savedIds = measurement.s();
                            savedIds.I();
                            String currentAdmobAppId = savedIds.D;
                            saveAdmobPrefs.A();
                            SharedPreferences.Editor admobEditor = saveAdmobPrefs.L().edit();
                            admobEditor.putString("admob_app_id", currentAdmobAppId);
                            admobEditor.apply();
                        }
                        // Without analytics storage consent, the stored w value is cleared before
                        // it is copied into the event handler.
                        if (!measurement.u().O().g(i5_2.a_2.ANALYTICS_STORAGE)) {
                            measurement.u().w.b(null);
                        }
                        n5_2 eventHandler = measurement.v();
                        String appInstanceId = measurement.u().w.a();
                        eventHandler.x.set(appInstanceId);
                        // The class is looked up by name; a ClassNotFoundException only leaves
                        // remoteConfigFound false, and in that case a non-empty stored L value is
                        // logged and cleared.
                        if (ra_2.a() && measurement.w.E(k6.a0_2.m0)) {
                            x4.u_2 classCheck = measurement.z();
                            boolean remoteConfigFound = false;
                            try {
                                classCheck.a().getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                remoteConfigFound = true;
                            } catch (ClassNotFoundException e) {}
                            if (!remoteConfigFound && !TextUtils.isEmpty(measurement.u().L.a())) {
                                measurement.j().z.a("Remote config removed with active feature rollouts");
                                measurement.u().L.b(null);
                            }
                        }
                        // Repeats the empty-id check, so no further collection work runs when
                        // neither id exists.
                        if (TextUtils.isEmpty(measurement.s().M())) {
                            m3_2 idCheck = measurement.s();
                            idCheck.I();
                            if (TextUtils.isEmpty(idCheck.D)) {
                                break collection;
                            }
                        }
                        boolean enabled = measurement.g();
                        SharedPreferences preferences = measurement.u().t;
                        // The deferred flag is seeded only when there is no
                        // deferred_analytics_collection entry (or no preferences) and w.T() is
                        // false; it stores the inverse of g().
                        if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection")) && !measurement.w.T()) {
                            measurement.u().K(!enabled);
                        }
                        if (enabled) {
                            measurement.v().e0();
                        }
                        // Next, the connected service gets an empty AtomicReference through M(),
                        // then a gy0 task carrying the metadata from Y(false) and the stored O
                        // bundle is handed to L().
                        measurement.y().v.a();
                        measurement.x().M(new AtomicReference<>());
                        o6_2 connectedService = measurement.x();
                        Bundle bundle = measurement.u().O.a();
                        connectedService.A();
                        connectedService.I();
                        a8_2 appMetadata = connectedService.Y(false);
                        connectedService.L(new gy0(connectedService, appMetadata, bundle));
                    }
                }
                // Starts b3_2 with code 7 on a new thread, under the same three checks as the
                // receiver registration.
                if (dc_2.a() && measurement.w.E(k6.a0_2.E0) && measurement.z().Y0()) {
                    n5_2 backgroundHandler = measurement.v();
                    b3_2 task = new b3_2(backgroundHandler, 7);
                    new Thread(task).start();
                }
                // Set last, after every branch, including those that broke out of the collection
                // block.
                measurement.u().E.a(true);
                return;
            }
            case 7:
                c3_2 handler = (n5_2) target;
                String appId = (String) payload;
                // Kind 7 replaces the stored G id with payload; N() runs only when an earlier
                // non-null id differs. Example: a previous "x" and a new "y" call N(); a previous
                // null only stores the new id.
                m3_2 identity = handler.C();
                String previousAppId = identity.G;
                boolean changed = previousAppId != null && !previousAppId.equals(appId);
                identity.G = appId;
                if (changed) {
                    handler.C().N();
                }
                return;
            case 8: {
                s7_2 uploader = (s7_2) payload;
                // Uses the same build, initialize, store order as kind 6, here for upload
                // components; q must be non-null, or requireNonNull throws a NullPointerException
                // with "null reference" before the later components are built.
                uploader.l().A();
                uploader.A = new k4_2(uploader);
                k6.k_2 database = new k6.k_2(uploader);
                database.F();
                uploader.s = database;
                k6.d_2 settingsComponent = uploader.Q();
                m4_2 measurementHost = uploader.q;
                Objects.requireNonNull(measurementHost, "null reference");
                settingsComponent.t = measurementHost;
                c7_2 uploadPrefs = new c7_2(uploader);
                uploadPrefs.F();
                uploader.y = uploadPrefs;
                d8_2 uploadScheduler = new d8_2(uploader);
                uploadScheduler.F();
                uploader.v = uploadScheduler;
                i6_2 sessionManager = new i6_2(uploader);
                sessionManager.F();
                uploader.x = sessionManager;
                m7_2 uploadSampler = new m7_2(uploader);
                uploadSampler.F();
                uploader.u = uploadSampler;
                uploader.t = new a4_2(uploader);
                if (uploader.H != uploader.I) {
                    uploader.j().w.c("Not all upload components initialized", uploader.H, uploader.I);
                }
                uploader.C = true;
                uploader.l().A();
                k6.k_2 storage = uploader.s;
                s7_2.g(storage);
                storage.z0();
                // A zero stored value is replaced with b().a(); a non-zero value is kept.
                if (uploader.y.x.a() == 0L) {
                    uploader.y.x.b(uploader.b().a());
                }
                uploader.E();
                return;
            }
            default:
                // Every kind not listed above lands here: payload must be an o6.u_2 and target an
                // o6.i_2, whose j() result is passed to the continuation's r.c().
                o6.u_2 continuation = (o6.u_2) payload;
                o6.i_2 next;
                try {
                    next = continuation.r.c(((o6.i_2) target).j());
                }
                catch (o6.g e) {
                    if (e.getCause() instanceof Exception) {
                        continuation.s.p((Exception) e.getCause());
                        return;
                    } else {
                        continuation.s.p(e);
                        return;
                    }
                } catch (CancellationException unused) {
                    continuation.s.r();
                    return;
                }
                catch (Exception e2) {
                    continuation.s.p(e2);
                    return;
                }
                // A null result becomes a NullPointerException reported on s; otherwise the
                // continuation is registered on next through d, c and a, all with the shared
                // executor o6.k_2.b.
                if (next == null) {
                    continuation.s.p(new NullPointerException("Continuation returned null"));
                } else {
                    Executor executor = o6.k_2.b;
                    next.d(executor, continuation);
                    next.c(executor, continuation);
                    next.a(executor, continuation);
                }
                return;
        }
    }

    /**
     * Stores the same fields as the three-argument constructor but takes target first; the marker
     * argument is neither stored nor read.
     */
    public ActionRunnable(Object target, Object payload, int kind, ConstructorMarker marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
