// Stand-in for AdMob's internal host singleton: shows no overlay.
package adhost;

import android.content.Context;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public class AdsHost {

    public static AdsHost INSTANCE;
    public Helper helper;

    public static class Helper {

        public void show(Context context, AdOverlayInfoParcel info, boolean b) {
        }
    }
}
