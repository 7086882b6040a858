// Stand-in for the GPUImage swirl transformation: inside `radius` of the centre (0..1 coordinates) pixels come from a point turned by (1 - d / radius)^2 * angle * 8.
package effects;

import android.graphics.PointF;

public class SwirlTransformation extends PixelTransformation {
    private final float radius;
    private final float angle;
    private final PointF center;

    public SwirlTransformation(float radius, float angle, PointF center) {
        this.radius = radius;
        this.angle = angle;
        this.center = center;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float u = (x + 0.5f) / width - center.x;
                float v = (y + 0.5f) / height - center.y;
                float dist = (float) Math.sqrt(u * u + v * v);
                if (dist < radius) {
                    float percent = (radius - dist) / radius;
                    double theta = percent * percent * angle * 8.0;
                    float s = (float) Math.sin(theta), c = (float) Math.cos(theta);
                    float tu = u * c - v * s;
                    float tv = u * s + v * c;
                    u = tu;
                    v = tv;
                }
                int sx = Math.min(width - 1, Math.max(0, (int) ((u + center.x) * width)));
                int sy = Math.min(height - 1, Math.max(0, (int) ((v + center.y) * height)));
                out[y * width + x] = in[sy * width + sx];
            }
        }
    }

    @Override
    String key() {
        return "effects.SwirlTransformation(radius=" + radius + ",angle=" + angle + ",center=" + center + ")";
    }
}
