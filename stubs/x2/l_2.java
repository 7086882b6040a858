// Stand-in for Glide's Transformation under its shrunk name: turns a decoded resource into another of the requested size.
package x2;

import android.content.Context;

import z2.u_2;

public interface l_2<T> extends f_2 {
    /** transform. */
    u_2<T> a(Context context, u_2<T> resource, int outWidth, int outHeight);
}
