// Stand-in for AdMob's internal overlay owner.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbpu {

    public Context a;
}
