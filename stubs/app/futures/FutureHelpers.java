// Stand-in for AdMob's internal future helpers.
package app.futures;

import app.ads.AdFuture;
import app.ads.AdResult;

public class FutureHelpers {

    public static AdFuture completed(AdResult result) {
        return null;
    }
}
