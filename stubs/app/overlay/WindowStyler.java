// Stand-in for AdMob's internal overlay window styler.
package app.overlay;

import android.app.Activity;

public class WindowStyler {

    public Owner owner;

    public static class Owner {

        public Activity activity;
    }
}
