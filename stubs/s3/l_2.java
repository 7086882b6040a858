// Stand-in for Glide's Util under its shrunk name.
package s3;

public final class l_2 {
    /** isValidDimensions: each side positive or Target.SIZE_ORIGINAL. */
    public static boolean j(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
