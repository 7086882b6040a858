// Stand-in for Glide's DiskCacheStrategy under its shrunk name; this loader keeps no disk cache, so the value is only carried.
package z2;

public final class k_2 {
    /** ALL. */
    public static final k_2 a = new k_2();

    private k_2() {
    }
}
