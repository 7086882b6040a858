// Stand-in for AdMob's MobileAds: initialisation does nothing but report once to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import u4.b_2;
import u4.c_2;

public class MobileAds {

    public static void initialize(Context context, c_2 listener) {
        if (listener != null) {
            // Called synchronously here, before initialize returns. The Mobile Ads SDK calls the
            // listener later, once initialisation completes.
            listener.a(new b_2());
        }
    }
}
