// Stand-in for Glide's Key under its shrunk name: writes what identifies a request part into a digest.
package x2;

import java.nio.charset.Charset;

public interface f_2 {
    /** The charset keys write strings with (CHARSET). */
    Charset a = Charset.forName("UTF-8");

    /** updateDiskCacheKey. */
    void b(java.security.MessageDigest messageDigest);
}
