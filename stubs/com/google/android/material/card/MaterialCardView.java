// Stand-in for Material's MaterialCardView: a CardView.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class MaterialCardView extends CardView {

    /**
     * Unlike Material's class, this stub reads no card attributes such as the stroke from XML.
     */
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
