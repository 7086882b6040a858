/*
 * A singleton with two jobs. It holds one shared Toast in a JVM static field, so Java code such as
 * MediaPermissionCallback reads and replaces it directly. It also maps a FilterType to a
 * transformation for a fresh Glide load into the view.
 */
package app.filters

import android.graphics.PointF
import android.widget.ImageView
import android.widget.Toast
import app.transform.BitmapTransformation
import app.transform.GrayscaleTransformation
import com.bumptech.glide.Glide
import effects.BrightnessTransformation
import effects.ContrastTransformation
import effects.InvertTransformation
import effects.KuwaharaTransformation
import effects.PixelationTransformation
import effects.SepiaTransformation
import effects.SketchTransformation
import effects.SwirlTransformation
import effects.ToonTransformation
import effects.VignetteTransformation

/**
 * Applies a filter to the edited photo and keeps the one toast the editor screens share.
 */
object ImageFilters {
    /** The last toast shown, so the next one can cancel it. */
    @JvmField
    var toast: Toast? = null

    /**
     * Kotlin-side alias: both names read and write the same toast field.
     */
    var lastToast: Toast?
        get() = toast
        set(value) {
            toast = value
        }

    /**
     * Loads the picture at path afresh (so filters never stack) at the screen width, with the
     * filter at the given strength; the mapping is FilterAdapter's with its 0.3 replaced by strength.
     */
    @JvmStatic
    fun applyFilter(view: ImageView, path: String, type: FilterType, strength: Float) {
        // The when is an expression, so it must cover every FilterType. A new constant will not
        // compile until it is mapped here.
        val transformation: BitmapTransformation? = when (type) {
            FilterType.NONE -> null
            FilterType.SKETCH -> SketchTransformation()
            FilterType.GRAY_SCALE -> GrayscaleTransformation()
            FilterType.BRIGHTNESS -> BrightnessTransformation(strength)
            FilterType.CONTRAST -> ContrastTransformation(strength)
            FilterType.INVERT -> InvertTransformation()
            // An integer radius, truncated: strength 0.3 gives 30 / 2 = 15, and 0.05 gives 5 / 2 =
            // 2.
            FilterType.KUWAHARA -> KuwaharaTransformation((100 * strength).toInt() / 2)
            // Scales linearly, so strength 0.3 gives 15.
            FilterType.PIXELATION -> PixelationTransformation(50 * strength)
            FilterType.SEPIA -> SepiaTransformation(strength)
            FilterType.SWIRL -> SwirlTransformation(strength, 1.0f, PointF(0.5f, 0.5f))
            FilterType.VIGNETTE -> VignetteTransformation()
            FilterType.TOON -> ToonTransformation(strength, 10.0f)
        }
        // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL. It is used for the height, while the
        // width is pinned to the screen's pixel width.
        val request = Glide.with(view).asDrawable().load(path)
            .override(view.resources.displayMetrics.widthPixels, Int.MIN_VALUE)
        (if (transformation == null) request else request.r(transformation, true)).into(view)
    }
}
