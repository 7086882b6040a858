// Stand-in for androidx.fragment.app.FragmentHostCallback under its shrunk name: the activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class x_2 {
    public final Activity activity;
    /** The host's context. */
    public final Context r;

    public x_2(Activity activity) {
        this.activity = activity;
        this.r = activity;
    }
}
