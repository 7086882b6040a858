/*
 * Calls ImageFilters.applyFilter directly on a bare ImageView with generated pictures and checks
 * chosen pixels of the result, one filter type at a time at strength 0.3. Colour filters are
 * checked at a pixel inside the red half. Spatial filters are checked at or near the red | blue
 * edge at x 160, and also on a separate picture with a small white dot. A tolerance of 1 per
 * channel allows for rounding in the native graphics.
 */
package fdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.filters.FilterType;
import app.filters.ImageFilters;

/** The filters as the editor applies them (ImageFilters at screen width 320) to pictures the test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterMathTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ImageView view = new ImageView(app);

    /**
     * Passes the picture as a file URI string, the same form the editor uses, and reads back the
     * bitmap the call put on the view. Coordinates are in the 320 x 160 scaled picture.
     */
    private Bitmap filter(File picture, FilterType type, float strength) {
        ImageFilters.applyFilter(view, Uri.fromFile(picture).toString(), type, strength);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Each channel may differ by 1, and the failure message names the channel that did.
     */
    private static void assertRgb(int r, int g, int b, int pixel) {
        assertEquals("red", r, Color.red(pixel), 1);
        assertEquals("green", g, Color.green(pixel), 1);
        assertEquals("blue", b, Color.blue(pixel), 1);
    }

    @Test
    public void colourFiltersWorkPerPixelWithTheirStrength() throws Exception {
        File picture = Pictures.redBlue(app.getCacheDir(), "p.png");
        // (60, 80) is red: 255, 0, 0
        assertRgb(255, 0, 0, filter(picture, FilterType.NONE, 0.3f).getPixel(60, 80));
        assertRgb(0, 255, 255, filter(picture, FilterType.INVERT, 0.3f).getPixel(60, 80));
        // Brightness 0.3 adds 0.3 * 255 = 76.5, rounded to 77, to green and blue, while red is
        // already at its 255 ceiling.
        assertRgb(255, 77, 77, filter(picture, FilterType.BRIGHTNESS, 0.3f).getPixel(60, 80));
        assertRgb(166, 89, 89, filter(picture, FilterType.CONTRAST, 0.3f).getPixel(60, 80));
        int grey = filter(picture, FilterType.GRAY_SCALE, 0.3f).getPixel(60, 80);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        assertEquals(54, Color.red(grey), 2);
        // toon: colours kept (10 levels), black on the red | blue edge
        Bitmap toon = filter(picture, FilterType.TOON, 0.3f);
        assertRgb(255, 0, 0, toon.getPixel(60, 80));
        assertRgb(0, 0, 0, toon.getPixel(160, 80));
    }

    @Test
    public void spatialFiltersMoveAndMixPixels() throws Exception {
        File picture = Pictures.redBlue(app.getCacheDir(), "p.png");
        // pixelation 0.3: 15 px blocks take their centre, so the block over the edge (150..164) is all red
        Bitmap pixelated = filter(picture, FilterType.PIXELATION, 0.3f);
        // x 164 is the last pixel of the block 150..164, whose centre is red; x 166 lies in the
        // next block, 165..179, whose centre is blue.
        assertEquals(Pictures.RED, pixelated.getPixel(164, 80));
        assertEquals(Pictures.BLUE, pixelated.getPixel(166, 80));
        // sketch: flat areas white, the edge grey
        Bitmap sketch = filter(picture, FilterType.SKETCH, 0.3f);
        // The sketch gives white at 60, inside the flat red area, and grey below 200 at 160, on
        // the edge.
        assertRgb(255, 255, 255, sketch.getPixel(60, 80));
        assertTrue(Color.red(sketch.getPixel(160, 80)) < 200);
        // vignette: the middle stays, the corners go dark
        Bitmap vignette = filter(picture, FilterType.VIGNETTE, 0.3f);
        assertTrue(Color.red(vignette.getPixel(150, 80)) > 240);
        assertTrue(Color.red(vignette.getPixel(1, 1)) < 20);
        // swirl (0.3, 1, centre): 0.112 left of the centre turns half a circle, onto the blue half
        assertEquals(Pictures.BLUE, filter(picture, FilterType.SWIRL, 0.3f).getPixel(124, 80));

        // Kuwahara 0.3 (radius 15) wipes out a 6 px dot but keeps the edge of a large area
        Bitmap dot = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Pictures.BLUE);
        dot.setPixel(50, 25, Color.WHITE);
        dot.setPixel(51, 25, Color.WHITE);
        dot.setPixel(50, 26, Color.WHITE);
        dot.setPixel(51, 26, Color.WHITE);
        File dotted = new File(app.getCacheDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(dotted)) {
            dot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The unfiltered run proves the sampled pixel really is on the white dot, so the Kuwahara
        // result below shows the dot removed, not a miss.
        assertTrue(Color.red(filter(dotted, FilterType.NONE, 0.3f).getPixel(163, 83)) > 200);
        assertTrue(Color.red(filter(dotted, FilterType.KUWAHARA, 0.3f).getPixel(163, 83)) < 60);
        Bitmap kuwahara = filter(picture, FilterType.KUWAHARA, 0.3f);
        // At the large red | blue edge, Kuwahara keeps 3 px either side of x 160 at their own
        // colours.
        assertEquals(Pictures.RED, kuwahara.getPixel(157, 80));
        assertEquals(Pictures.BLUE, kuwahara.getPixel(163, 80));
    }
}
