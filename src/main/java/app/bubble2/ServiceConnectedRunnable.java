/*
 * Wraps one of four jobs. Mode 0 scrolls a ScrollView to its end, mode 1 loads an ad request into
 * a p4.h_2 and reports load failures, mode 2 builds a k6.c_2 record from Bundle values and hands
 * it to handler.G().N, and any other mode passes a connected binder to the o6_2 held by an a7_2.
 * All fields are final, so an instance always runs the same job with the same objects.
 */
package app.bubble2;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import java.util.Objects;

import k6.a7_2;
import k6.l3_2;
import k6.n5_2;
import k6.o6_2;
import k6.w7_2;
import k6.x4_2;

import app.ads.jw;

/**
 * One Runnable serving several jobs, chosen by mode. target and argument must hold the types the
 * chosen case casts them to, or run() throws ClassCastException.
 */
public class ServiceConnectedRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    /**
     * Values 0, 1 and 2 select their own cases; every other value, negative ones included, takes
     * the binder branch.
     */
    public final int mode;

    /**
     * Mode 1 constructor. It fills argument from the first parameter and target from the second,
     * the reverse of the general constructor.
     */
    public ServiceConnectedRunnable(p4.h_2 adContainerView, p4.e_2 adRequest) {
        mode = 1;
        this.argument = adContainerView;
        this.target = adRequest;
    }

    public ServiceConnectedRunnable(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public void run() {
        switch (mode) {
            // Uses only argument, which must be a ScrollView, and scrolls it to the bottom.
            case 0:
                ((ScrollView) this.argument).fullScroll(View.FOCUS_DOWN);
                return;
            case 1:
                p4.h_2 adContainerView = (p4.h_2) this.argument;
                p4.e_2 adRequest = (p4.e_2) this.target;
                // An IllegalStateException while loading is reported under the "BaseAdView.loadAd"
                // tag and not thrown out of run().
                try {
                    // Only IllegalStateException is caught here; any other exception from the load
                    // propagates out of run().
                    adContainerView.q.d(adRequest.a);
                    return;
                } catch (IllegalStateException e) {
                    jw.a(adContainerView.getContext()).b(e, "BaseAdView.loadAd");
                    return;
                }
            // target must be n5_2 and argument a non-null Bundle. The early return below only logs
            // that app measurement is disabled.
            case 2:
                n5_2 handler = (n5_2) this.target;
                Bundle bundle = (Bundle) this.argument;
                // A() and I() run before the bundle is checked, so they still run when the bundle
                // is null and requireNonNull then throws NullPointerException.
                handler.A();
                handler.I();
                Objects.requireNonNull(bundle, "null reference");
                String string = bundle.getString("name");
                // getString returns null when the name key is missing, and that null is then
                // passed to q5.m_2.f and to w7_2.
                q5.m_2.f(string);
                if (!((x4_2) handler.r_2).g()) {
                    handler.j().E.a("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                w7_2 eventParams = new w7_2(string, 0L, null, "");
                k6.y_2 expiredEvent;
                // An IllegalArgumentException while building the expired event ends the job
                // without logging.
                try {
                    // creation_timestamp is read into both the expired event and the c_2 record,
                    // so both carry the same value.
                    expiredEvent = handler.y().S(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Missing long keys read as 0, because Bundle.getLong returns 0 for absent keys.
                handler.G().N(new k6.c_2(bundle.getString("app_id"), "", eventParams, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent));
                return;
            // Any other mode: target is a7_2 and argument the binder. The flag reset and the
            // binder handover both run under the target's lock; the handover is skipped when s.T()
            // is true.
            default:
                // Because the lock is the target object, other code synchronized on the same a7_2
                // waits until q is cleared and the binder is stored.
                synchronized (((a7_2) this.target)) {
                    ((a7_2) this.target).q = false;
                    if (!((a7_2) this.target).s.T()) {
                        ((a7_2) this.target).s.j().D.a("Connected to remote service");
                        o6_2 measurementService = ((a7_2) this.target).s;
                        l3_2 serviceBinder = (l3_2) this.argument;
                        measurementService.A();
                        // A null binder throws here, after A() has run but before the field is
                        // set.
                        Objects.requireNonNull(serviceBinder, "null reference");
                        // The field is set only after A() and the null check, and W() then V() run
                        // afterwards with the new binder already in place.
                        measurementService.u = serviceBinder;
                        measurementService.W();
                        measurementService.V();
                    }
                }
                return;
        }
    }
}
