// Stand-in for AdMob's BaseAdView (obfuscated p4.h_2): an empty view whose ad manager q is never set.
package p4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import w4.n2_2;

public class h_2 extends FrameLayout {

    public n2_2 q;

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
