/*
 * A TextView that remeasures wrapped multi-line text to the width of its widest line, so no blank
 * space is left beside shorter lines.
 */
package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TightTextView extends TextView {
    public TightTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only wrap-style widths shrink.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            Layout layout = getLayout();
            int lineCount = layout.getLineCount();
            // A single line already measures to its own width.
            if (lineCount > 1) {
                float max = 0.0f;
                for (int i = 0; i < lineCount; i++) {
                    max = Math.max(max, layout.getLineWidth(i));
                }
                // Rounding up keeps the widest line from rewrapping: lines of 120.3 and 98 give
                // 121, and the view remeasures AT_MOST 121 only when that is narrower than the
                // first pass.
                int ceil = (int) Math.ceil(max);
                if (ceil < getMeasuredWidth()) {
                    super.onMeasure(View.MeasureSpec.makeMeasureSpec(ceil, View.MeasureSpec.AT_MOST), heightMeasureSpec);
                }
            }
        }
    }
}
