/*
 * Runs one posted job chosen by kind, casting target to the type that job needs. Kind 0 belongs to
 * the bubble hide chain and ends by posting MultiTaskRunnable kind 0. The other kinds forward to
 * service, ad, executor and lock-guarded callback objects. The default logs a slow-intent warning
 * under the FirebaseMessaging tag.
 */
package app.bubble;

import android.util.Log;

import java.util.Objects;

import app.ads.g30;
import app.ads.k20;
import app.ads.p20;
import app.ads.ra_2;
import app.ads.y81;

public class BubbleTaskRunnable implements Runnable {
    public final int kind;
    public Object target;

    public BubbleTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void run() {
        switch (kind) {
            // target must be a CallbackTask that wraps an ArgDispatchTask. That task's target is
            // the BubblesManager, its arg1 is the BubbleItem and its arg2 is an int array.
            case 0:
                CallbackTask task = (CallbackTask) target;
                ArgDispatchTask argTask = (ArgDispatchTask) task.target;
                BubblesManager bubblesManager = (BubblesManager) argTask.target;
                if (!bubblesManager.isVisible) {
                    BubbleItem bubbleItem = (BubbleItem) ((ArgDispatchTask) (((CallbackTask) target).target)).arg1;
                    BubbleView bubbleView = bubbleItem.view;
                    bubbleView.secondLayout.invalidate();
                    // The hide step is posted only when arg2[0] equals groupHolders.size().
                    // MultiTaskRunnable kind 0 rechecks isVisible before it hides the layer.
                    if (((int[]) ((ArgDispatchTask) (((CallbackTask) target).target)).arg2)[0] == BubblesManager.groupHolders.size()) {
                        BubblesManager bubblesManager2 = (BubblesManager) ((ArgDispatchTask) (((CallbackTask) target).target)).target;
                        bubblesManager2.bubbleLayer.post(new MultiTaskRunnable(this, 0));
                    }
                }
                return;
            case 1:
                y4.s_2 worker = (y4.s_2) this.target;
                Thread.currentThread();
                Objects.requireNonNull(worker);
                ((y4.s_2) this.target).a();
                return;
            case 2:
                y4.k_2 connection = (y4.k_2) this.target;
                connection.g = 4;
                connection.b();
                return;
            case 3:
                ((m5.l_2) this.target).a(2, "Service disconnected");
                return;
            case 4:
                // Skip when a run is already in progress
                synchronized (((ra_2) this.target).D) {
                    if (((ra_2) this.target).E) {
                        return;
                    }
                    ((ra_2) this.target).E = true;
                }
                // Errors from k are caught and reported through v.c. Because of that, E is always
                // cleared afterwards and later runs are not shut out.
                try {
                    ra_2.k((ra_2) this.target);
                } catch (Exception e) {
                    ((ra_2) this.target).v.c(2023, -1L, e);
                }
                synchronized (((ra_2) this.target).D) {
                    ((ra_2) this.target).E = false;
                }
                return;
            case 5:
                k20 adListener = ((g30) this.target).w;
                if (adListener != null) {
                    ((p20) adListener).h();
                }
                return;
            case 6:
                // Runs nothing itself: it submits a CallbackTask of kind 8 to the executor
                // returned by q.a().
                y81 executorSource = (y81) this.target;
                executorSource.q.a().execute(new CallbackTask(executorSource, 8));
                return;
            case 7:
                o6.q_2 lockOwner = (o6.q_2) this.target;
                synchronized (lockOwner.r) {
                    o6.c_2 callback = lockOwner.s;
                    if (callback != null) {
                        callback.b();
                    }
                }
                return;
            default:
                g9.f0_2.a_2 intentTask = (g9.f0_2.a_2) this.target;
                String action = intentTask.a.getAction();
                // The capacity is the action's length plus 61, the combined length of the two
                // fixed text parts. A null action counts as the four characters of "null".
                StringBuilder sb = new StringBuilder(String.valueOf(action).length() + 61);
                sb.append("Service took too long to process intent: ");
                sb.append(action);
                sb.append(" App may get closed.");
                Log.w("FirebaseMessaging", sb.toString());
                intentTask.a();
                return;
        }
    }
}
