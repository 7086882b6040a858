/*
 * Runs one posted job chosen by kind, casting target to that job's type. Kind 0 ends the bubble
 * hide chain started in BubbleTaskRunnable. Kind 2 drains a client's request queue and sends each
 * request as a Message. Kind 6 runs a background transition on a tracker. The other kinds forward
 * to ad, listener and measurement objects, and the default may start a thread.
 */
package app.bubble;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import g6.jc_2;
import g6.mc_2;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import k6.f7_2;
import k6.h7_2;
import k6.n5_2;
import k6.x4_2;

import w4.y2_2;

import app.ads.fp0;
import app.ads.g21;
import app.ads.l10;
import app.ads.oh0;
import app.ads.pg0;
import app.ads.wb1;

import app.bubble2.DelayedTask;

public class MultiTaskRunnable implements Runnable {

    public Object target;
    public final int kind;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds the ad target weakly, so this runnable does not keep it reachable. Kind 3 skips its
     * call once the target has been collected.
     */
    public MultiTaskRunnable(pg0 adTarget) {
        kind = 3;
        target = new WeakReference(adTarget);
    }

    public void run() {
        switch (kind) {
            case 0:
                CallbackTask task = (CallbackTask) ((BubbleTaskRunnable) target).target;
                ArgDispatchTask argTask = (ArgDispatchTask) task.target;
                BubblesManager bubblesManager = (BubblesManager) argTask.target;
                // 8 is View.GONE. The layer is hidden only if the manager is still not visible
                // when this posted step runs.
                if (!bubblesManager.isVisible) {
                    ((BubblesManager) ((ArgDispatchTask) (((CallbackTask) ((BubbleTaskRunnable) target).target).target)).target).bubbleLayer.setVisibility(8);
                }
                return;
            case 1:
                w4.x_2 adListener = ((y2_2) this.target).q.q;
                if (adListener != null) {
                    try {
                        // A RemoteException from the listener is logged rather than thrown.
                        adListener.E(1);
                    } catch (RemoteException e) {
                        l10.h("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 2:
                m5.l_2 client = (m5.l_2) this.target;
                // Each pass takes at most one request under the client's lock and sends it after
                // the lock is released. The loop returns once a pass takes nothing, which happens
                // when q is not 2 or the queue is empty.
                while (true) {
                    m5.o_2 request = null;
                    synchronized (client) {
                        int state = client.q;
                        if (state == 2) {
                            if (!client.t.isEmpty()) {
                                request = client.t.poll();
                                // Before sending, the request is stored under its id a, and a task
                                // for it is scheduled 30 seconds ahead.
                                client.u.put(request.a, request);
                                ((ScheduledExecutorService) client.v.c).schedule(new m5.k_2(client, request, 0), 30L, TimeUnit.SECONDS);
                            } else {
                                client.c();
                            }
                        }
                    }
                    if (request == null) {
                        return;
                    }
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        String requestText = String.valueOf(request);
                        Log.d("MessengerIpcClient", requestText.length() != 0 ? "Sending ".concat(requestText) : new String("Sending "));
                    }
                    Context context = (Context) client.v.b;
                    Messenger messenger = client.r;
                    Message message = Message.obtain();
                    // what carries request.c and arg1 carries the request id. replyTo points back
                    // at the client's own messenger.
                    message.what = request.c;
                    message.arg1 = request.a;
                    message.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.b());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.d);
                    message.setData(bundle);
                    try {
                        m5.m_2 connection = client.s;
                        Messenger directMessenger = (Messenger) connection.a;
                        // The direct messenger a is used first, then the holder's q. If both are
                        // null, an IllegalStateException escapes, because only RemoteException is
                        // caught here.
                        if (directMessenger != null) {
                            directMessenger.send(message);
                        } else {
                            m5.h_2 messengerHolder = (m5.h_2) connection.b;
                            if (messengerHolder == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            Messenger fallbackMessenger = messengerHolder.q;
                            Objects.requireNonNull(fallbackMessenger);
                            fallbackMessenger.send(message);
                        }
                    } catch (RemoteException e) {
                        // A failed send reports code 2 with the exception text, the same call
                        // BubbleTaskRunnable kind 3 makes, and the loop then goes on.
                        client.a(2, e.getMessage());
                    }
                }
            case 3:
                pg0 adTarget = (pg0) ((WeakReference) this.target).get();
                if (adTarget != null) {
                    oh0 adListenerTarget = (oh0) adTarget;
                    adListenerTarget.R0(k6.e0_2.r);
                    return;
                }
                return;
            case 4:
                Objects.requireNonNull((fp0) this.target);
                return;
            case 5:
                ((g21) this.target).d.c.r(wb1.d(4, null, null));
                return;
            case 6:
                h7_2 backgroundTask = (h7_2) this.target;
                w4.k1_2 tracker = backgroundTask.s;
                long eventTime = backgroundTask.q;
                long elapsedTime = backgroundTask.r;
                ((f7_2) tracker.s).A();
                ((f7_2) tracker.s).j().D.a("Application going to the background");
                ((f7_2) tracker.s).w().I.a(true);
                ((f7_2) tracker.s).A();
                ((f7_2) tracker.s).u = true;
                if (!((f7_2) tracker.s).s().S()) {
                    ((f7_2) tracker.s).w.c.a();
                    ((f7_2) tracker.s).L(false, false, elapsedTime);
                }
                // If either check fails, E().P is called with "auto", "_ab" and eventTime. If both
                // pass, only the timestamp is logged.
                if (!((mc_2) jc_2.r.get()).a() || !((f7_2) tracker.s).s().E(k6.a0_2.C0)) {
                    ((f7_2) tracker.s).E().P("auto", "_ab", eventTime, new Bundle());
                    return;
                }
                ((f7_2) tracker.s).j().C.b("Application backgrounded at: timestamp_millis", Long.valueOf(eventTime));
                return;
            default:
                x4_2 measurementConfig = (x4_2) target;
                // An ineligible app only logs and returns. An eligible one starts a new thread
                // running DelayedTask kind 3, and run returns without waiting for that thread.
                if (!measurementConfig.z().Y0()) {
                    measurementConfig.j().z.a("registerTrigger called but app not eligible");
                    return;
                } else {
                    n5_2 eventHandler = measurementConfig.v();
                    Objects.requireNonNull(eventHandler);
                    new Thread(new DelayedTask(eventHandler, 3)).start();
                    return;
                }
        }
    }
}
