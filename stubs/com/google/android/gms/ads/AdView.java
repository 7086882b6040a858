// Stand-in for AdMob's banner AdView: an empty view that shows and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import p4.c_2;
import p4.e_2;
import p4.f_2;
import p4.h_2;

public class AdView extends h_2 {

    public String adUnitId;

    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdListener(c_2 listener) {
    }

    public void a(e_2 request) {
    }
}
