// Stand-in for Glide's BitmapPool under the name BitmapTransform uses; the same pool as a3.d_2.
package pool;

public interface BitmapPool extends a3.d_2 {
}
