// Stand-in for Glide's DiskCacheStrategy constant under the name HistoryActivity uses; the same value as z2.k_2.a.
package cache;

import z2.k_2;

public final class CacheStrategy {
    public static final k_2 PRESET = k_2.a;
}
