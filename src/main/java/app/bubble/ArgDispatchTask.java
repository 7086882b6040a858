/*
 * Wraps one of three jobs in a Runnable. Kind 0 continues the bubble reveal chain, kind 1
 * registers a dw task with the rc2 service and runs its handler, and any other kind makes the
 * install-referrer request for a package and logs the outcome. All fields are final and set once,
 * so running the task again repeats the same job with the same objects.
 */
package app.bubble;

import android.os.Bundle;
import android.view.View;

import g6.s0_2;

import k6.j4_2;
import k6.k4_2;

import app.ads.dl2;
import app.ads.dw;
import app.ads.ec2;
import app.ads.hx0;
import app.ads.ma2;
import app.ads.p92;
import app.ads.rc2;
import app.ads.z2_2;

/**
 * Runnable whose work is chosen by kind. The meaning of target, arg1 and arg2 depends on that
 * kind.
 */
public class ArgDispatchTask implements Runnable {
    /**
     * This is the owner of the job: a BubblesManager for kind 0, a p92 for kind 1, and a j4_2
     * otherwise.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Any value other than 0 and 1 selects the install-referrer branch.
     */
    public final int kind;

    public ArgDispatchTask(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Shortcut for kind 1. Unlike the general constructor, the target comes last here.
     */
    public ArgDispatchTask(dl2 arg1, z2_2 arg2, p92 target) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.target = target;
    }

    public void run() {
        switch (kind) {
            case 0:
                // The first step of a chain that runs only while the manager is hidden. The second
                // layout is shown with its shadow fully transparent, and the next step is posted
                // to the bubble layer.
                if (!((BubblesManager) target).isVisible) {
                    ((BubbleItem) arg1).view.secondLayout.setVisibility(View.VISIBLE);
                    ((BubbleItem) arg1).view.getShadowImage().setAlpha(0.0F);
                    ((BubblesManager) target).bubbleLayer.post(
                            new CallbackTask(this, 0)
                    );
                }
                return;
            case 1: {
                // The manager and the service are reached through holder.b and then q.p, so holder
                // must carry an ma2 whose q.p is an rc2, or these casts throw ClassCastException.
                dl2 holder = (dl2) arg1;
                z2_2 data = (z2_2) arg2;
                p92 callback = (p92) target;
                ma2 manager = (ma2) holder.b;
                rc2 service = (rc2) manager.q.p;
                ec2 entry = service.F();
                dw task = new dw(entry, data, callback);
                // The entry and its task are registered under the same key, 1017, before the
                // handler runs.
                service.e.put(1017, entry);
                hx0 handler = service.f;
                handler.c(1017, task);
                handler.b();
                return;
            }
            default: {
                j4_2 connection = (j4_2) target;
                k4_2 client = connection.r;
                String packageName = connection.q;
                final s0_2 referrerService = (s0_2) arg1;

                // This call runs again after the request on every path: success, a null response,
                // an exception, or a skipped request.
                client.a.l().A();
                // Errors from the referrer call are logged, not rethrown, and a null response is
                // only logged as a warning.
                if (referrerService != null) {
                    final Bundle bundle = new Bundle();
                    // The only key sent is package_name, and its value comes from connection.q.
                    bundle.putString("package_name", packageName);
                    try {
                        if (referrerService.O(bundle) == null) {
                            client.a.j().w.a("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        client.a.j().w.b("Exception occurred while retrieving the Install Referrer", e.getMessage());
                    }
                } else {
                    client.a.j().z.a("Attempting to use Install Referrer Service while it is not initialized");
                }
                client.a.l().A();
                client.a.A();
                return;
            }
        }
    }
}
