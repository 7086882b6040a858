// Stand-in for the native-ad TemplateView: an empty view, as no native ad is ever delivered.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d5.b_2;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b_2 nativeAd) {
    }
}
