// Stand-in for the GPUImage Kuwahara transformation: each pixel takes the mean of the least varied of its four radius-sized quadrants (summed-area tables).
package effects;

public class KuwaharaTransformation extends PixelTransformation {
    private final int radius;

    public KuwaharaTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    void filter(int[] in, int[] out, int width, int height) {
        int stride = width + 1;
        double[][] sums = new double[6][stride * (height + 1)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = in[y * width + x];
                double[] values = {(c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF};
                int at = (y + 1) * stride + x + 1;
                for (int k = 0; k < 3; k++) {
                    double v = values[k];
                    sums[k][at] = v + sums[k][at - 1] + sums[k][at - stride] - sums[k][at - stride - 1];
                    sums[k + 3][at] = v * v + sums[k + 3][at - 1] + sums[k + 3][at - stride] - sums[k + 3][at - stride - 1];
                }
            }
        }
        double[] mean = new double[3];
        double[] best = new double[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double bestVariance = Double.MAX_VALUE;
                for (int q = 0; q < 4; q++) {
                    // Quadrants are cut off at the picture's edges, so border pixels average fewer
                    // samples; the GPUImage shader always averages (radius + 1)^2 samples and
                    // repeats edge pixels.
                    int x0 = q % 2 == 0 ? Math.max(0, x - radius) : x;
                    int x1 = q % 2 == 0 ? x : Math.min(width - 1, x + radius);
                    int y0 = q < 2 ? Math.max(0, y - radius) : y;
                    int y1 = q < 2 ? y : Math.min(height - 1, y + radius);
                    double n = (x1 - x0 + 1) * (y1 - y0 + 1);
                    double variance = 0;
                    for (int k = 0; k < 3; k++) {
                        mean[k] = area(sums[k], stride, x0, y0, x1, y1) / n;
                        variance += area(sums[k + 3], stride, x0, y0, x1, y1) / n - mean[k] * mean[k];
                    }
                    if (variance < bestVariance) {
                        bestVariance = variance;
                        System.arraycopy(mean, 0, best, 0, 3);
                    }
                }
                // Keeps the pixel's own alpha, where the GPUImage shader writes the chosen mean as
                // fully opaque.
                out[y * width + x] = argb(in[y * width + x] >>> 24, (float) best[0], (float) best[1], (float) best[2]);
            }
        }
    }

    private static double area(double[] table, int stride, int x0, int y0, int x1, int y1) {
        return table[(y1 + 1) * stride + x1 + 1] - table[y0 * stride + x1 + 1]
                - table[(y1 + 1) * stride + x0] + table[y0 * stride + x0];
    }

    @Override
    String key() {
        return "effects.KuwaharaTransformation(radius=" + radius + ")";
    }
}
