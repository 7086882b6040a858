// Stand-in for Android-Image-Cropper's crop screen: shows the source picture with a crop window the user drags (inside: move, near a corner: resize), and on confirm writes the cropped picture to a cache file and returns its file Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle == null ? null : bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        CropImageOptions options = bundle == null ? null : bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        if (options == null) {
            options = new CropImageOptions();
        }
        Bitmap bitmap = null;
        try (InputStream in = source == null ? null : getContentResolver().openInputStream(source)) {
            // The whole picture is decoded at full size, where the library samples it down first.
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        if (bitmap == null) {
            finishWith(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, "Failed to load sampled bitmap: " + source);
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        cropView = new CropView(this, bitmap, options.M);
        root.addView(cropView);
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText(options.k0);
        confirm.setOnClickListener(v -> crop());
        root.addView(confirm, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    /** The crop window in picture pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        cropView.window.round(rect);
        return rect;
    }

    private void crop() {
        Rect rect = getCropRect();
        try {
            Bitmap cropped = Bitmap.createBitmap(cropView.bitmap, rect.left, rect.top, rect.width(), rect.height());
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // This always writes PNG at quality 100; the library writes the format and quality
                // its options name, JPEG by default.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            finishWith(RESULT_OK, Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, String.valueOf(e));
        }
    }

    private void finishWith(int resultCode, Uri uri, String error) {
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(uri, error)));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /** Draws the picture fitted to the view with the crop window on top, and moves or resizes the window on touch. */
    static class CropView extends View {
        final Bitmap bitmap;
        /** The window, in picture pixels; it starts 10% in from each edge. */
        final RectF window;
        private final Paint shade = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix toView = new Matrix();
        private float scale = 1f;
        private float lastX;
        private float lastY;
        private int corner = -1;

        CropView(Context context, Bitmap bitmap, int shadeColor) {
            super(context);
            this.bitmap = bitmap;
            window = new RectF(bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f,
                    bitmap.getWidth() * 0.9f, bitmap.getHeight() * 0.9f);
            shade.setColor(shadeColor);
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(0xFFFFFFFF);
            frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            toView.setScale(scale, scale);
            toView.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, toView, null);
            RectF shown = new RectF();
            toView.mapRect(shown, window);
            RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            toView.mapRect(picture);
            canvas.drawRect(picture.left, picture.top, picture.right, shown.top, shade);
            canvas.drawRect(picture.left, shown.bottom, picture.right, picture.bottom, shade);
            canvas.drawRect(picture.left, shown.top, shown.left, shown.bottom, shade);
            canvas.drawRect(shown.right, shown.top, picture.right, shown.bottom, shade);
            canvas.drawRect(shown, frame);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            Matrix toPicture = new Matrix();
            toView.invert(toPicture);
            toPicture.mapPoints(point);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float reach = 24 * getResources().getDisplayMetrics().density / scale;
                float[][] corners = {{window.left, window.top}, {window.right, window.top},
                        {window.left, window.bottom}, {window.right, window.bottom}};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(point[0] - corners[i][0], point[1] - corners[i][1]) <= reach) {
                        corner = i;
                    }
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = point[0] - lastX;
                float dy = point[1] - lastY;
                if (corner < 0) {
                    dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                    dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                    window.offset(dx, dy);
                } else {
                    float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.1f;
                    if (corner % 2 == 0) {
                        window.left = Math.max(0, Math.min(window.right - min, window.left + dx));
                    } else {
                        window.right = Math.min(bitmap.getWidth(), Math.max(window.left + min, window.right + dx));
                    }
                    if (corner < 2) {
                        window.top = Math.max(0, Math.min(window.bottom - min, window.top + dy));
                    } else {
                        window.bottom = Math.min(bitmap.getHeight(), Math.max(window.top + min, window.bottom + dy));
                    }
                }
                invalidate();
            }
            lastX = point[0];
            lastY = point[1];
            return true;
        }
    }
}
