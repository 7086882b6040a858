// Stand-in for Glide's RequestBuilder: decodes the model (path, file, Uri, Bitmap, Drawable, resource id), resizes it, runs the transformations and delivers the result on the main thread. Nothing is cached.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import x2.l_2;
import z2.q_2;
import z2.u_2;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private o3.g<TranscodeType> listener;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    /** The full result replaces the thumbnail at once here, so the thumbnail is not loaded. */
    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<?> thumbnail) {
        return this;
    }

    /** Results are set without an animation. */
    public RequestBuilder<TranscodeType> transition(i3.d_2 transition) {
        return this;
    }

    /** listener. */
    public RequestBuilder<TranscodeType> B(o3.g<TranscodeType> requestListener) {
        this.listener = requestListener;
        return this;
    }

    /** Loads without a view; the listener gets the result. */
    public void submit() {
        // Returns nothing in this stub, where Glide's submit returns a FutureTarget.
        run(null);
    }

    public void into(ImageView view) {
        // This stub accepts any thread and keeps the view's scale type out of the load. Glide
        // requires the main thread here, and when no transformation is set it picks one from the
        // ImageView's scale type.
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        run(view);
    }

    private void run(ImageView view) {
        Object result;
        q_2 failure = null;
        try {
            // Decoding runs on the caller's thread, even the main thread, whereas Glide decodes on
            // its own background executors.
            result = decode();
        } catch (Exception e) {
            result = null;
            failure = new q_2("Failed to load resource from " + model, e);
        }
        Object loaded = result;
        q_2 error = failure;
        Runnable delivery = () -> deliver(view, loaded, error);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            new Handler(Looper.getMainLooper()).post(delivery);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(ImageView view, Object result, q_2 error) {
        if (result == null) {
            if (listener != null) {
                listener.l(error, model, null, true);
            }
            return;
        }
        TranscodeType resource;
        if (transcodeClass == Bitmap.class) {
            resource = (TranscodeType) result;
        } else {
            resource = (TranscodeType) (result instanceof Drawable ? result
                    : new BitmapDrawable(context.getResources(), (Bitmap) result));
        }
        // This stub always reports LOCAL and a first resource. Glide passes the data source the
        // result actually came from.
        if (listener != null && listener.a(resource, model, null, x2.a_2.LOCAL, true)) {
            return;
        }
        if (view != null) {
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        }
    }

    /** A Drawable model without transformations stays a Drawable; anything else becomes a sized, transformed Bitmap. */
    private Object decode() throws Exception {
        if (model instanceof Drawable && transformations.isEmpty() && transcodeClass != Bitmap.class) {
            return model;
        }
        Bitmap bitmap = toBitmap(model);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode " + model);
        }
        bitmap = resize(bitmap);
        int outWidth = overrideWidth == 0 ? SIZE_ORIGINAL : overrideWidth;
        int outHeight = overrideHeight == 0 ? SIZE_ORIGINAL : overrideHeight;
        for (l_2<Bitmap> transformation : transformations) {
            u_2<Bitmap> transformed = transformation.a(context, g3.e_2.d(bitmap, null), outWidth, outHeight);
            bitmap = transformed.get();
        }
        return bitmap;
    }

    private Bitmap toBitmap(Object source) throws Exception {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof Integer) {
            source = context.getDrawable((Integer) source);
        }
        if (source instanceof Drawable) {
            return draw((Drawable) source);
        }
        if (source instanceof String) {
            String path = (String) source;
            source = path.contains("://") ? Uri.parse(path) : new File(path);
        }
        if (source instanceof Uri && "file".equals(((Uri) source).getScheme())) {
            source = new File(((Uri) source).getPath());
        }
        if (source instanceof File && !((File) source).isFile()) {
            return null;
        }
        if (source instanceof File || source instanceof Uri) {
            try (InputStream in = source instanceof File ? new FileInputStream((File) source)
                    : context.getContentResolver().openInputStream((Uri) source)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        }
        return null;
    }

    private Bitmap draw(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(overrideWidth, 1);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(overrideHeight, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Scales so that the picture covers the requested size; a side given as SIZE_ORIGINAL follows the other. */
    private Bitmap resize(Bitmap bitmap) {
        boolean hasWidth = overrideWidth > 0;
        boolean hasHeight = overrideHeight > 0;
        if (!hasWidth && !hasHeight) {
            return bitmap;
        }
        float scaleX = (float) overrideWidth / bitmap.getWidth();
        float scaleY = (float) overrideHeight / bitmap.getHeight();
        float scale = hasWidth && hasHeight ? Math.max(scaleX, scaleY) : hasWidth ? scaleX : scaleY;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
