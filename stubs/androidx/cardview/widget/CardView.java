// Stand-in for androidx.cardview.widget.CardView: a clickable frame with a rounded, filled background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            // Always white here, unlike AndroidX, which picks a light or dark card color from the
            // theme's background.
            card.setColor(0xFFFFFFFF);
            card.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            setBackground(card);
        }
        setClickable(true);
    }
}
