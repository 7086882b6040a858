// Stands in for the ads SDK's IAdOverlayCreator proxy over a remote binder.
package app.ads;

import android.os.IBinder;

public class AdOverlayCreatorProxy implements AdOverlayCreator {
    private final IBinder remote;

    public AdOverlayCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
