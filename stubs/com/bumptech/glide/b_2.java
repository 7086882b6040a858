// Stand-in for Glide under its shrunk name; hands on to com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.app.Activity;

public final class b_2 {
    public static RequestManager e(Activity activity) {
        return Glide.with(activity);
    }
}
