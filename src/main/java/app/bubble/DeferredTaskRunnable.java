/*
 * Runs one of thirteen deferred jobs picked by taskId: ids 0 to 11, plus a default branch for any
 * other id. Each branch casts the untyped target to the type it expects, so the target and id
 * given to the constructor must match. Job 0 hides the bubble layer, job 11 counts down a shared
 * counter under that counter's lock, and the default branch drives a deep-link fetch with a retry
 * counter. The other branches mostly forward a call to their target and log any RemoteException
 * without rethrowing it.
 */
package app.bubble;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import g6.la_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import k6.n5_2;
import k6.w5_2;
import k6.x4_2;

import w4.a3_2;

import app.ads.af2;
import app.ads.bn;
import app.ads.dd0;
import app.ads.fq0;
import app.ads.gb0;
import app.ads.ii0;
import app.ads.l10;
import app.ads.lp0;
import app.ads.nu0;
import app.ads.uf;
import app.ads.v11;
import app.ads.yi;
import app.ads.zq0;

public class DeferredTaskRunnable implements Runnable {
   /**
    * The object the job acts on; its runtime class must match the cast in the selected case, or
    * run() throws ClassCastException.
    */
   public Object target;
   /**
    * Selects the switch branch in run(); any value outside 0 to 11, negatives included, goes to
    * the default branch.
    */
   public final int taskId;

   public DeferredTaskRunnable(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   /**
    * Under the lock held in counter.a, and only while flag l is false, k drops by one. Landing
    * exactly on zero calls a(), and going below zero stores an IllegalStateException in m instead.
    * For example, k=1 becomes 0 and triggers a(), while k=0 becomes -1 and records the error.
    */
   private final void decrementPending() {
      af2 counter = (af2)this.target;
      Object lock = counter.a;
      synchronized(lock) {
         if (!counter.l) {
            long remaining = counter.k - 1L;
            counter.k = remaining;
            if (remaining <= 0L) {
               if (remaining < 0L) {
                  IllegalStateException error = new IllegalStateException();
                  // Java monitors are reentrant, so locking counter.a again while already holding
                  // it never blocks.
                  synchronized(counter.a) {
                     counter.m = error;
                  }
               } else {
                  counter.a();
               }
            }
         }
      }
   }

   @Override
   public void run() {
      switch(this.taskId) {
         case 0:
            // Unwraps three targets: a TaskDispatcher holding a LayoutTaskRunnable holding a
            // LifecycleTaskRunnable, whose owner is the BubblesManager.
            Object lifecycleTask = ((LayoutTaskRunnable)((TaskDispatcher)this.target).target).target;
            // isVisible is read when the job runs, not when it was posted, so a manager shown
            // again in between keeps its layer; 8 is View.GONE.
            if (!((BubblesManager)((LifecycleTaskRunnable)lifecycleTask).owner).isVisible) {
               ((BubblesManager)((LifecycleTaskRunnable)lifecycleTask).owner).bubbleLayer.setVisibility(8);
            }
            break;
         case 1:
            w4.x_2 callback = ((a3_2)this.target).q;
            if (callback != null) {
               try {
                  // On success the method returns at once; a RemoteException is only logged, and
                  // the switch then exits the same way.
                  callback.E(1);
                  return;
               } catch (RemoteException e) {
                  l10.h("Could not notify onAdFailedToLoad event.", e);
               }
            }
            break;
         case 2:
            y4.k_2 linker = (y4.k_2)this.target;
            Objects.requireNonNull(linker);
            y4.o_2 debugSignals = v4.s_2.C.m;
            Context context = linker.a;
            String signalId = linker.d;
            String signalKey = linker.e;
            String signalExtra = linker.f;
            // The linked state is captured before the re-check so that a newly linked device can
            // be told apart from one that was already linked.
            boolean wasLinked = debugSignals.h();
            boolean linked = debugSignals.f(context, signalId, signalKey);
            synchronized(debugSignals.a) {
               debugSignals.d = linked;
            }

            if (debugSignals.h()) {
               // The extra c(...) call runs only on a change from unlinked to linked, and only
               // when the extra value is non-empty.
               if (!wasLinked && !TextUtils.isEmpty(signalExtra)) {
                  debugSignals.c(context, signalKey, signalExtra, signalId);
               }

               l10.b("Device is linked for debug signals.");
               debugSignals.e(context, "The device is successfully linked for troubleshooting.", false, true);
            } else {
               debugSignals.b(context, signalId, signalKey);
            }
            break;
         case 3:
            p5.f1_2 connection = ((p5.g1_2)this.target).w;
            ((p5.v0_2)connection).b(new n5.b_2(4));
            break;
         case 4:
            uf logTask = (uf)this.target;
            // Holding the task's monitor keeps the five calls on c.a together as one sequence;
            // nothing is sent while c.b is false.
            synchronized(logTask) {
               try {
                  if (logTask.c.b) {
                     logTask.c.a.k0(logTask.a);
                     logTask.c.a.Z(0);
                     logTask.c.a.w(logTask.b);
                     logTask.c.a.b0(null);
                     logTask.c.a.e();
                  }
               } catch (RemoteException e) {
                  l10.c("Clearcut log failed", e);
               }
            }
            break;
         case 5:
            gb0 loader = (gb0)this.target;
            bn adListener = loader.n.d;
            // With no listener set, nothing is called and the job ends quietly.
            if (adListener != null) {
               try {
                  w4.k0_2 adManager = (w4.k0_2)loader.p.b();
                  adListener.x1(adManager, new x5.b_2<>(loader.i));
                  return;
               } catch (RemoteException e) {
                  l10.e("RemoteException when notifyAdLoad is called", e);
               }
            }
            break;
         case 6:
            ((dd0)this.target).d = false;
            break;
         case 7:
            ((lp0)this.target).a();
            break;
         case 8:
            zq0 initializer = (zq0)this.target;
            fq0 eventLogger = initializer.l;
            synchronized(eventLogger) {
               w4.r settings = w4.r.d;
               // Two settings gate this block: E1 must be true and e7 false. The d flag set at the
               // end makes the init_finished event and the flush of queued events happen once per
               // logger.
               if ((Boolean)settings.c.a(yi.E1) && !(Boolean)settings.c.a(yi.e7) && !eventLogger.d) {
                  Map event = eventLogger.e();
                  ((HashMap)event).put("action", "init_finished");
                  eventLogger.b.add(event);

                  // Flushes every queued event, including the one just added, each with false as
                  // the second argument.
                  for (Map pending : (List<Map>)eventLogger.b) {
                     eventLogger.f.a(pending, false);
                  }

                  eventLogger.d = true;
               }
            }

            // Outside the logger lock, R0 receives a callback that calls d() on a listener, and
            // then b marks the initializer as done.
            initializer.o.R0(signalListener -> ((ii0)signalListener).d());
            initializer.b = true;
            break;
         case 9:
            ((nu0)this.target).b();
            break;
         case 10:
            ((v11)this.target).k();
            break;
         case 11:
            this.decrementPending();
            break;
         default:
            n5_2 handler = (n5_2)this.target;
            handler.A();
            // Once J is set, later runs only log and fetch nothing.
            if (handler.w().J.b()) {
               handler.j().D.a("Deferred Deep Link already retrieved. Not fetching again.");
            } else {
               long attempts = handler.w().K.a();
               handler.w().K.b(1L + attempts);
               // The check uses the count read before the increment. For example, K=4 is stored as
               // 5 and the fetch goes ahead, while K=5 is stored as 6 and J is set permanently.
               if (attempts >= 5L) {
                  handler.j().z.a("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                  handler.w().J.a(true);
               } else if (la_2.a() && handler.s().E(k6.a0_2.L0)) {
                  // The w5_2 is created on the first run that needs it and reused after that;
                  // b(0L) is then called on it.
                  if (handler.G == null) {
                     handler.G = new w5_2(handler, (x4_2)handler.r_2, 0);
                  }

                  handler.G.b(0L);
               } else {
                  ((x4_2)handler.r_2).n();
               }
            }
      }

   }
}
