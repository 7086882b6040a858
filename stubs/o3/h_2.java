// Stand-in for Glide's RequestOptions under its shrunk name.
package o3;

import com.bumptech.glide.request.BaseRequestOptions;

import z2.k_2;

public class h_2 extends BaseRequestOptions<h_2> {

    /** diskCacheStrategyOf. */
    public static h_2 t(k_2 strategy) {
        return new h_2().e(strategy);
    }
}
