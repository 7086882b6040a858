// Stand-in for the colour picker's wheel view: draws the renderer's wheel with the selected colour in a swatch, and a tap selects the nearest colour.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import renderers.WheelRenderer;

public class ColorPickerView extends View {
    public final List<OnColorChangedListener> colorChangeListeners = new ArrayList<>();
    private WheelRenderer renderer = new WheelRenderer(2);
    private int density = 10;
    private int selectedColor = 0xFFFFFFFF;
    private final Paint swatch = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Selects a colour and tells the listeners. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        for (OnColorChangedListener listener : colorChangeListeners) {
            listener.onColorChanged(color);
        }
        invalidate();
    }

    void setInitialColor(int color) {
        selectedColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    private float wheelRadius() {
        return getWidth() * 0.4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.layout(getWidth() / 2f, getWidth() / 2f, wheelRadius(), density);
        renderer.draw(canvas);
        swatch.setColor(selectedColor);
        canvas.drawRect(0, 0, getWidth() * 0.12f, getWidth() * 0.12f, swatch);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only lifting the finger selects a colour here. The library's wheel also follows the
        // finger on ACTION_DOWN and ACTION_MOVE.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            renderer.layout(getWidth() / 2f, getWidth() / 2f, wheelRadius(), density);
            setSelectedColor(renderer.colorAt(event.getX(), event.getY(), selectedColor));
        }
        return true;
    }
}
