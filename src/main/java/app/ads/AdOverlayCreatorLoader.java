package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import remote.RemoteCreator;

/** Resolves the ad overlay creator interface from a binder. */
public final class AdOverlayCreatorLoader
    extends RemoteCreator {
  public AdOverlayCreatorLoader() {
    super("com.google.android.gms.ads.AdOverlayCreatorImpl");
  }

  @Override
  public final Object createInterface(IBinder binder) {
    AdOverlayCreator creator;
    // A null binder yields a null creator rather than a proxy.
    if (binder == null) {
      creator = null;
    } else {
      // Prefer the local implementation, otherwise talk to the binder through a proxy.
      IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
      creator = local instanceof AdOverlayCreator ? (AdOverlayCreator) local : new AdOverlayCreatorProxy(binder);
    }
    return creator;
  }
}
