// Stand-in for Glide's BaseRequestOptions: the size, placeholder, cache and transformation options a request carries.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import x2.l_2;
import z2.k_2;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    /** Target.SIZE_ORIGINAL. */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    protected int overrideWidth;
    protected int overrideHeight;
    protected int placeholderId;
    protected k_2 diskCacheStrategy;
    protected boolean skipMemoryCache;
    protected final List<l_2<Bitmap>> transformations = new ArrayList<>();

    /** diskCacheStrategy. */
    public T e(k_2 strategy) {
        diskCacheStrategy = strategy;
        return (T) this;
    }

    /** skipMemoryCache. */
    public T o(boolean skip) {
        skipMemoryCache = skip;
        return (T) this;
    }

    /** placeholder. */
    public T i(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return (T) this;
    }

    /** transform: the transformation replaces any earlier one. */
    public T r(l_2<Bitmap> transformation, boolean isRequired) {
        // isRequired is ignored here. In Glide it makes the load fail when the resource cannot be
        // given this transformation.
        transformations.clear();
        transformations.add(transformation);
        return (T) this;
    }

    /** apply: takes over the other options' values that are set. */
    public T b(BaseRequestOptions<?> other) {
        if (other.overrideWidth != 0 || other.overrideHeight != 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.placeholderId != 0) {
            placeholderId = other.placeholderId;
        }
        if (other.diskCacheStrategy != null) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        // The value is OR-ed here, so true is never turned back off. Glide's apply takes the other
        // options' value whenever it was set, false included.
        skipMemoryCache |= other.skipMemoryCache;
        if (!other.transformations.isEmpty()) {
            transformations.clear();
            transformations.addAll(other.transformations);
        }
        return (T) this;
    }

    public T apply(BaseRequestOptions<?> other) {
        return b(other);
    }
}
