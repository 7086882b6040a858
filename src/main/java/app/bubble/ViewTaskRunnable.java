/*
 * Runs one of five jobs picked by taskId through nested ifs. Job 0 hides the bubble layer if the
 * manager is not visible, job 1 calls c on a linker with its own a, job 2 calls M() on an ad
 * view's remote object, job 3 calls b() on the overlay's u and posts an ob_2 job, and any other id
 * sends wb1.d(6, null, null) to the d of a ga1.
 */
package app.bubble;

import android.os.RemoteException;

import java.util.Objects;

import w4.n2_2;

import app.ads.ga1;
import app.ads.j20;
import app.ads.jw;
import app.ads.k20;
import app.ads.l10;
import app.ads.ob_2;
import app.ads.p20;
import app.ads.wb1;

public class ViewTaskRunnable implements Runnable {
   public final Object target;
   public final int taskId;

   public ViewTaskRunnable(Object target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public void run() {
      int task = this.taskId;
      // Ids above 3, and negative ids, reach the innermost else.
      if (task != 0) {
         if (task != 1) {
            if (task != 2) {
               if (task != 3) {
                  ((ga1)this.target).d.r(wb1.d(6, null, null));
               } else {
                  k20 listener = ((j20)this.target).G;
                  if (listener != null) {
                     p20 overlay = (p20)listener;
                     overlay.u.b();
                     y4.d1.i.post(new ob_2(overlay, 1));
                  }
               }
            } else {
               p4.h_2 adView = (p4.h_2)this.target;

               // There are two catch layers: a RemoteException from M() is only logged, while an
               // IllegalStateException from the outer block is reported through jw under
               // BaseAdView.pause.
               try {
                  n2_2 adManager = adView.q;
                  Objects.requireNonNull(adManager);
                  try {
                     w4.k0_2 remoteAd = adManager.i;
                     if (remoteAd != null) {
                        remoteAd.M();
                     }
                  } catch (RemoteException e) {
                     l10.i("#007 Could not call remote method.", e);
                  }
               } catch (IllegalStateException e) {
                  jw.a(adView.getContext()).b(e, "BaseAdView.pause");
               }
            }
         } else {
            y4.k_2 linker = (y4.k_2)this.target;
            linker.c(linker.a);
         }
      } else {
         Object owner = this.target;
         // Visibility is read when the job runs, not when it was posted; 8 is View.GONE.
         if (!((BubblesManager)owner).isVisible) {
            ((BubblesManager)owner).bubbleLayer.setVisibility(8);
         }
      }

   }
}
