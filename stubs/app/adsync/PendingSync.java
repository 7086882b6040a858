// Stand-in for AdMob's internal pending sync.
package app.adsync;

import android.content.Context;

public class PendingSync {

    public Context context;
    public String adUnit;
    public Object payload;
}
