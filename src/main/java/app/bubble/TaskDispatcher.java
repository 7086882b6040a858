/*
 * Runs one of fifteen jobs picked by taskId: ids 0 to 13, plus a default for any other id. Each
 * job casts target to its own expected type. Job 0 hands off to DeferredTaskRunnable job 0 by
 * wrapping this dispatcher once a count matches the number of group holders. Job 7 is a polling
 * loop: it checks a video preload, reports progress, errors or completion, and reposts a fresh
 * TaskDispatcher(cache, 7) after a configured delay until the preload ends. The default branch
 * decides whether notification delegation setup still needs to run for Firebase Messaging.
 */
package app.bubble;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.z2_2;

import java.io.IOException;
import java.util.Objects;

import app.ads.b91;
import app.ads.d40;
import app.ads.eg1;
import app.ads.fn1;
import app.ads.g30;
import app.ads.j20;
import app.ads.k20;
import app.ads.l10;
import app.ads.lp0;
import app.ads.lu0;
import app.ads.n20;
import app.ads.n40;
import app.ads.o80;
import app.ads.p20;
import app.ads.s20;
import app.ads.si;
import app.ads.vb_2;
import app.ads.wb1;
import app.ads.yi;
import app.ads.zb1;

public class TaskDispatcher implements Runnable {
   /**
    * Receiver of the selected job; its runtime class must match the cast in that case, or run()
    * throws ClassCastException.
    */
   public Object target;
   /**
    * Selects the branch in run(); values outside 0 to 13 go to the default branch.
    */
   public final int taskId;

   public TaskDispatcher(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public void run() {
      switch(this.taskId) {
         case 0:
            // Acts only while the manager is hidden. It invalidates the item's secondLayout, and
            // when the first slot of the key array equals groupHolders.size(), it posts
            // DeferredTaskRunnable job 0, which unwraps this dispatcher and checks visibility
            // again before hiding the layer.
            if (!((BubblesManager)((LifecycleTaskRunnable)((LayoutTaskRunnable)this.target).target).owner).isVisible) {
               ((BubbleItem)((LifecycleTaskRunnable)((LayoutTaskRunnable)this.target).target).target).view.secondLayout.invalidate();
               // For example, with 3 holders only the run that sees key[0] equal to 3 posts the
               // hide job; earlier runs just invalidate.
               if (((int[])((LifecycleTaskRunnable)((LayoutTaskRunnable)this.target).target).key)[0] == BubblesManager.groupHolders.size()) {
                  ((BubblesManager)((LifecycleTaskRunnable)((LayoutTaskRunnable)this.target).target).owner).bubbleLayer.post(new DeferredTaskRunnable(this, 0));
                  return;
               }
            }
            break;
         case 1:
            ((x4.l_2)this.target).c();
            break;
         case 2:
            y4.k_2 task = (y4.k_2)this.target;
            task.c(task.a);
            break;
         case 3:
            p5.d0 holder = (p5.d0)this.target;
            n5.f_2 helper = holder.d;
            Context notificationContext = holder.c;
            Objects.requireNonNull(helper);
            // getAndSet(true) on the shared flag lets only the first run reach the cancel; later
            // runs see true and skip it. A SecurityException from the system service is swallowed.
            if (!n5.i_2.a.getAndSet(true)) {
               try {
                  NotificationManager notificationManager = (NotificationManager)notificationContext.getSystemService("notification");
                  if (notificationManager != null) {
                     notificationManager.cancel(10436);
                  }
               } catch (SecurityException e) {
                  // ignored
               }
            }
            break;
         case 4:
            vb_2 view = (vb_2)this.target;
            Handler handler = vb_2.C;
            view.e();
            break;
         case 5:
            k20 listener = ((j20)this.target).G;
            if (listener != null) {
               ((p20)listener).d();
            }
            break;
         case 6:
            k20 overlayListener = ((g30)this.target).w;
            if (overlayListener != null) {
               p20 overlay = (p20)overlayListener;
               // 4 is View.INVISIBLE; the follow-up n20 job is posted to the y4.d1.i handler
               // rather than run inline.
               overlay.s.setVisibility(4);
               y4.d1.i.post(new n20(overlay, 0));
            }
            break;
         case 7:
            d40 cache = (d40)this.target;
            String cacheKey = d40.x(cache.u);
            // errorType starts as a generic value and is replaced just before each deliberate
            // throw, so the catch reports which check failed.
            String errorType = "error";

            // Leaving this block with break preload means the preload is finished, and the cache.x
            // entry is removed from the tracking map. Falling out of the try normally means it is
            // still buffering, so a delayed re-check is posted. An exception reports the error,
            // removes the entry and stops.
            preload: {
               w4.r settings;
               try {
                  si timeoutFlag = yi.p;
                  settings = w4.r.d;
                  // The setting is read in seconds and converted to milliseconds; for example, 30
                  // becomes 30000.
                  long timeoutMs = (Long)settings.c.a(timeoutFlag) * 1000L;
                  si thresholdFlag = yi.o;
                  long threshold = (long)(Integer)settings.c.a(thresholdFlag);
                  si statsFlag = yi.v1;
                  boolean reportStats = (Boolean)settings.c.a(statsFlag);
                  synchronized(cache) {
                     // Time elapsed since cache.y is compared with the limit; going past it fails
                     // the preload with the downloadTimeout type.
                     if (v4.s_2.C.j.a() - cache.y > timeoutMs) {
                        errorType = "downloadTimeout";
                        StringBuilder message = new StringBuilder("Timeout reached. Limit: ");
                        message.append(timeoutMs);
                        message.append(" ms");
                        throw new IOException(message.toString());
                     }

                     if (cache.v) {
                        errorType = "externalAbort";
                        throw new IOException("Abort requested before buffering finished. ");
                     }

                     // When w is set, the block ends with neither an error nor a reschedule.
                     if (cache.w) {
                        break preload;
                     }

                     if (!cache.t.z()) {
                        errorType = "exoPlayerReleased";
                        throw new IOException("ExoPlayer was released during preloading.");
                     }

                     // A total length of zero or below skips every check below, so the job simply
                     // polls again later.
                     long totalLength = cache.t.D();
                     if (totalLength > 0L) {
                        long bufferedLength = ((n40)cache.t).y.l();
                        // Progress is reported only when the buffered amount has changed since the
                        // last report, which is kept in z. The three per-player stats are -1 when
                        // the v1 flag is off.
                        if (bufferedLength != cache.z) {
                           boolean hasBuffered;
                           if (bufferedLength > 0L) {
                              hasBuffered = true;
                           } else {
                              hasBuffered = false;
                           }

                           long primaryStat;
                           if (reportStats) {
                              primaryStat = cache.t.r();
                           } else {
                              primaryStat = -1L;
                           }

                           long secondaryStat;
                           if (reportStats) {
                              secondaryStat = cache.t.C();
                           } else {
                              secondaryStat = -1L;
                           }

                           long tertiaryStat;
                           if (reportStats) {
                              tertiaryStat = cache.t.s();
                           } else {
                              tertiaryStat = -1L;
                           }

                           int globalPrimaryStat = s20.A();
                           int globalSecondaryStat = s20.B();
                           cache.n(cache.u, cacheKey, bufferedLength, totalLength, hasBuffered, primaryStat, secondaryStat, tertiaryStat, globalPrimaryStat, globalSecondaryStat);
                           cache.z = bufferedLength;
                        }

                        // Once fully buffered, completion is reported with the total length and
                        // polling stops.
                        if (bufferedLength >= totalLength) {
                           cache.m(cache.u, cacheKey, totalLength);
                           break preload;
                        }

                        // Also stops polling, without a completion report, once C reaches the
                        // configured threshold and some data is buffered.
                        if (((n40)cache.t).C >= threshold && bufferedLength > 0L) {
                           break preload;
                        }
                     }
                  }
               } catch (Exception e) {
                  StringBuilder failure = new StringBuilder("Failed to preload url ");
                  failure.append(cache.u);
                  failure.append(" Exception: ");
                  failure.append(e.getMessage());
                  l10.g(failure.toString());
                  v4.s_2.C.g.f(e, "VideoStreamExoPlayerCache.preload");
                  // On failure the cache is given b(), the error and its detail are reported, and
                  // the tracking entry is removed, so no further poll is scheduled.
                  cache.b();
                  String errorDetail = d40.y(errorType, e);
                  cache.l(cache.u, cacheKey, errorType, errorDetail);
                  v4.s_2.C.A.q.remove(cache.x);
                  return;
               }

               // Still buffering: check again after the configured delay.
               si pollFlag = yi.q;
               long pollDelay = (Long)settings.c.a(pollFlag);
               // Each poll posts a new dispatcher with the same cache and id 7 to the y4.d1.i
               // handler.
               y4.d1.i.postDelayed(new TaskDispatcher(cache, 7), pollDelay);
               return;
            }

            v4.s_2.C.A.q.remove(cache.x);
            break;
         case 8:
            zb1.a(((o80)this.target).q, true);
            break;
         case 9:
            ((lp0)this.target).a();
            break;
         case 10:
            ((lu0)this.target).b();
            break;
         case 11:
            z2_2.U(((fn1)((x1.p_2)this.target).r).k(), "persistFlags");
            break;
         case 12:
            ((b91)this.target).d.r(wb1.d(6, null, null));
            break;
         case 13:
            ((eg1)this.target).f.b();
            break;
         default:
            Context messagingContext = ((FirebaseMessaging)this.target).d;
            Context applicationContext = messagingContext.getApplicationContext();
            // Does nothing once the messaging preferences record proxy_notification_initialized as
            // true. It prefers the application context and falls back to the given context when
            // that is null.
            if (!(applicationContext == null ? messagingContext : applicationContext)
                  .getSharedPreferences("com.google.firebase.messaging", 0)
                  .getBoolean("proxy_notification_initialized", false)) {
               boolean delegationEnabled;
               // Delegation defaults to true. Only an explicit
               // firebase_messaging_notification_delegation_enabled entry in the app's manifest
               // metadata can set it to false; flag 128 requests that metadata. A missing package
               // manager, app info, metadata or package all leave it true.
               try {
                  Context appContext = messagingContext.getApplicationContext();
                  PackageManager packageManager = appContext.getPackageManager();
                  if (packageManager != null) {
                     ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                     if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                           delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        } else {
                           delegationEnabled = true;
                        }
                     } else {
                        delegationEnabled = true;
                     }
                  } else {
                     delegationEnabled = true;
                  }
               } catch (PackageManager.NameNotFoundException e) {
                  delegationEnabled = true;
               }

               // Below API level 29, no delegation setup runs and o6.l_2.e(null) is called
               // instead. From 29 up, g9.p_2 runs inline with the flag and a new completion
               // object.
               if (Build.VERSION.SDK_INT < 29) {
                  o6.l_2.e(null);
               } else {
                  o6.j_2 completion = new o6.j_2<>();
                  new g9.p_2(messagingContext, delegationEnabled, completion).run();
               }
            }
      }
   }
}
