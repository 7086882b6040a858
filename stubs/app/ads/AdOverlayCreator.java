// Stands in for the ads SDK's IAdOverlayCreator binder interface.
package app.ads;

import android.os.IInterface;

public interface AdOverlayCreator extends IInterface {
}
