/*
 * A ScrollView whose height is capped by an attribute read at construction. onMeasure lowers the
 * offered height to the cap, measures AT_MOST that size and also writes it into the layout params'
 * height.
 */
package tordatia.whatsbubble.whatsbubble.common;

import com.ixsalio.tools.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {
    /**
     * -1 means no cap, and it stays -1 when the attribute is absent.
     */
    public int maxHeight = -1;

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Recycled in finally so the TypedArray is released even if reading index 0 fails.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollViewWithMaxHeight, 0, 0);
        try {
            setMaxHeight(array.getInt(0, -1));
        } finally {
            array.recycle();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // The offered size is kept when there is no cap or it is already at or below the cap.
            if (!(this.maxHeight == -1 || heightSize <= this.maxHeight)) {
                heightSize = this.maxHeight;
            }
            // Measured AT_MOST, so content can still be shorter than the
            // cap. Example: 800 available with a cap of 500 gives AT_MOST 500.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.AT_MOST);
            // If the view has no layout params this throws; the catch logs it and measuring still
            // runs with the capped spec.
            getLayoutParams().height = heightSize;
        } catch (Exception e) {
            Log.e("onMesure", "Error forcing height");
        } catch (Throwable th) {
            // Other throwables still get a measurement pass before being rethrown.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            throw th;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
