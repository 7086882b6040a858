// Stand-in for the colour picker's wheel renderer: lays out rings of colour dots (hue by angle, saturation by distance from the centre); type 1 grows the dots towards the rim, other types keep them even.
package renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class WheelRenderer {
    private final int type;
    private final List<float[]> dots = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelRenderer(int type) {
        this.type = type;
    }

    /** Places `density` rings of dots in a wheel of the given centre and radius. */
    public void layout(float centerX, float centerY, float radius, int density) {
        dots.clear();
        int rings = Math.max(2, density);
        float step = radius / rings;
        for (int ring = 0; ring < rings; ring++) {
            float distance = ring * step;
            float saturation = (float) ring / (rings - 1);
            float dotRadius = type == 1 ? step * (0.3f + 0.4f * saturation) : step * 0.45f;
            int count = ring == 0 ? 1 : (int) Math.max(6, Math.round(2 * Math.PI * distance / (step * 0.9f)));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[] {hue, saturation, 1f});
                dots.add(new float[] {centerX + (float) (distance * Math.cos(angle)),
                        centerY - (float) (distance * Math.sin(angle)), dotRadius, color});
            }
        }
    }

    public void draw(Canvas canvas) {
        for (float[] dot : dots) {
            paint.setColor((int) dot[3]);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
    }

    /** The colour of the dot nearest to (x, y), or the given fallback when there are none. */
    public int colorAt(float x, float y, int fallback) {
        float best = Float.MAX_VALUE;
        int color = fallback;
        for (float[] dot : dots) {
            float d = (float) Math.hypot(x - dot[0], y - dot[1]);
            if (d < best) {
                best = d;
                color = (int) dot[3];
            }
        }
        return color;
    }
}
