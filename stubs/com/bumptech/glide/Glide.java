// Stand-in for Glide: the entry point that hands out request managers, with the bitmap pool transformations draw into.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import pool.BitmapPool;

public class Glide {
    private static Glide instance;

    /** Hands out fresh bitmaps; nothing is pooled. */
    public final BitmapPool bitmapPool = new BitmapPool() {
        @Override
        public Bitmap d(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        }
    };

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(View view) {
        // Only the view's context is used here. Glide ties the request to the lifecycle of the
        // fragment or activity that holds the view.
        return new RequestManager(view.getContext());
    }
}
