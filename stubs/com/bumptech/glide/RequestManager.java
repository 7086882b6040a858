// Stand-in for Glide's RequestManager: starts requests for drawables or bitmaps.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, Drawable.class);
    }

    /** asBitmap. */
    public RequestBuilder<Bitmap> a() {
        // Unlike Glide's asBitmap, applies no bitmap decode option.
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }
}
