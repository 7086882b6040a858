// Stand-in for androidx ExifInterface (c1.a_2), handed on to android.media.ExifInterface.
package c1;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    private final ExifInterface exif;

    public a_2(InputStream inputStream) throws IOException {
        exif = new ExifInterface(inputStream);
    }

    public a_2(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    /** getAttributeInt. */
    public int c(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
