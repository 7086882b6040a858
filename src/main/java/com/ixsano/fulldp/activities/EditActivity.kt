/*
 * Runs a photo-editing screen. The image named by the launching intent's data is shown in a
 * square, touch-movable rounded view over a blurred copy of itself, and a row of option buttons
 * swaps panels into a shared container. The activity implements the blur, color, filter and border
 * listener interfaces, so those panels call back into it to change the background blur, fill the
 * background with a color, filter the photo, or reshape its border and corners. Cropping goes out
 * to CropImageActivity and comes back through onActivityResult, which replaces path and clears the
 * cached bitmap. AppState carries the shared image path and saved flag, which onBackPressed reads
 * before leaving.
 */
package com.ixsano.fulldp.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.iterator

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.makeramen.roundedimageview.RoundedImageView
import com.sdsmdg.tastytoast.TastyToast
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.ixsalio.tools.R

import h.e_2

import app.editor.listeners.EditViewClickListener as EffectClickListener
import app.editor.listeners.EditViewClickListener
import app.editor.listeners.ShareClickListener
import app.editor.listeners.MultiActionClickListener
import app.editor.listeners.PermissionClickListener
import app.editor.listeners.ForwardClickListener
import app.editor.listeners.SendClickListener
import app.editor.listeners.EditDialogDismissListener
import listeners.InterstitialLoadCallback

import java.util.LinkedHashMap
import java.util.Objects

import app.filters.BlurTransformation
import app.filters.FilterType
import app.filters.OnFilterSelectedListener
import app.filters.FilterFragment

import app.editor.fragments.BlurFragment
import app.editor.fragments.EditFragment
import app.editor.fragments.BlurListener
import app.editor.fragments.BorderListener
import app.editor.fragments.ColorListener
import app.editor.fragments.BorderFragment
import app.editor.fragments.ColorFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.state.AppState

import touch.MultiTouchListener

import app.filters.ImageFilters

import z2.q_2

class EditActivity : e_2(), BlurListener, ColorListener, OnFilterSelectedListener,
    BorderListener {
    /**
     * Memo of view lookups keyed by view id; only views that were found are stored, so a miss is
     * looked up again on the next call.
     */
    private val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Fragment tags in order blur, color, effect, corners, indexed by showOptions; the edit panel
     * is added without a tag.
     */
    private val optionTags = arrayOf("blur", "color", "effect", "corners")
    var interstitialAd: z4.a_2? = null
    private var touchListener: MultiTouchListener? = null
    /**
     * Source image used for blurring; null means loadAndBlur must first load it from path, which
     * onActivityResult forces after a crop.
     */
    private var bitmap: Bitmap? = null
    /**
     * The panel fragments are created on first use in showOptions and the same instance is reused
     * on every later switch.
     */
    private var colorFragment: ColorFragment? = null
    private var effectFragment: FilterFragment? = null
    private var blurFragment: BlurFragment? = null
    private var cropFragment: EditFragment? = null
    private var borderFragment: BorderFragment? = null
    /**
     * Last radius given to blurNow; its starting value of 5 is the radius onCreate uses for the
     * first background blur.
     */
    var blurRadius = 5
    /**
     * Image source for every Glide load and filter; set from the intent in onCreate and replaced
     * by the cropped URI after a crop, so it must be set before loadAndBlur or onFilterSelected
     * run.
     */
    lateinit var path: String
    /**
     * Kept so the next showToast call can cancel this one first.
     */
    private var currentToast: Toast? = null

    /**
     * Example: the first call for R.id.photo_editor_view runs findViewById and stores the result;
     * later calls return that same instance from viewCache without searching.
     */
    fun findCachedView(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache.put(id, v)
                return v
            } else
                return null
        }
        return v
    }


    /**
     * The width arrives as a whole number and is converted to float for the rounded view.
     */
    override fun onBorderWidthChanged(width: Int) {
        val image: RoundedImageView = findCachedView(R.id.photo_editor_view) as RoundedImageView
        image.setBorderWidth(width.toFloat())
    }

    /**
     * An id matching none of the five branches leaves the panel as it is, but the loop below still
     * deactivates every button, since none has that id.
     */
    fun showOptions(id: Int) {

        when (id) {

            R.id.btn_blur -> {

                if (blurFragment == null) {
                    blurFragment = BlurFragment()
                }

                // replace removes whatever panel is in options_container, so at most one panel
                // shows at a time.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.options_container, (blurFragment)!!, optionTags[0])
                transaction.commit()
            }

            R.id.btn_color -> {

                if (colorFragment == null) {
                    colorFragment = ColorFragment()
                }

                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.options_container, (colorFragment)!!, optionTags[1])
                transaction.commit()

            }

            R.id.btn_edit -> {
                // The crop callback reads AppState.imagePath, builds the crop options, packs
                // source and options into a bundle under CROP_IMAGE_EXTRA_BUNDLE, and starts
                // CropImageActivity with request code 203, the same code onActivityResult checks.
                if (cropFragment == null) {
                    cropFragment = EditFragment(onSwitchToggled = {
                        when (it.id) {
                            // Each switch id sets the matching move, rotate or zoom flag on the
                            // touch listener; if touchListener is still null the flag is skipped,
                            // but the toast is still built.
                            R.id.s_move -> {
                                touchListener?.let { t ->
                                    t.translateEnabled = it.isChecked
                                    Log.d("MY_DEBUG_TAG", "translateEnabled ${t.translateEnabled}")
                                }
                                showToast("Two fingers Move ", it.isChecked)
                            }

                            R.id.s_rotate -> {
                                touchListener?.let { t -> t.rotateEnabled = it.isChecked }

                                showToast(" Two fingers Rotate ", it.isChecked)
                            }
                            R.id.s_zoom -> {
                                touchListener?.let { t -> t.zoomEnabled = it.isChecked }

                                showToast("Two fingers Zoom ", it.isChecked)
                            }

                        }
                    }, onCropRequested = {

                        val sourceUri = Uri.parse(AppState.imagePath)
                        val cropOptions = CropImageOptions()
                        cropOptions.x = true
                        cropOptions.e0 = true
                        cropOptions.k0 = "OK"
                        cropOptions.y = true
                        cropOptions.M = Color.parseColor("#817C0800")
                        cropOptions.a()
                        cropOptions.a()
                        val intent = Intent()
                        intent.setClass(this, CropImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri)
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                        startActivityForResult(intent, 203)

                    })
                }

                val transaction = supportFragmentManager.beginTransaction()
                // Unlike the other four panels, this one is added with a null tag.
                transaction.replace(R.id.options_container, (cropFragment)!!, null)
                transaction.commit()
            }
            R.id.btn_effect -> {

                if (effectFragment == null) {
                    effectFragment = FilterFragment()
                }

                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.options_container, (effectFragment)!!, optionTags[2])
                transaction.commit()

            }

            R.id.btn_corners -> {

                if (borderFragment == null) {
                    borderFragment = BorderFragment()
                }

                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.options_container, (borderFragment)!!, optionTags[3])
                transaction.commit()

            }

        }

        // The children of btns_container are taken to be the option buttons.
        val container: LinearLayout = findCachedView(R.id.btns_container) as LinearLayout

        // highlight only the button of the shown option
        for (button in container) {
            // Example: showOptions(R.id.btn_color) leaves only the color button activated and
            // clears the other children.
            button.isActivated = (button.id == id)
        }

    }

    /**
     * Loading is asynchronous, so on a first call blurNow runs only later, from the success
     * callback, once the bitmap is stored. On failure only a log line is written and bitmap stays
     * null, so the next call tries the load again.
     */
    fun loadAndBlur(radius: Int) {
        if (bitmap == null) {
            // Both sides are the screen width, matching the square edit container that onCreate
            // sets up.
            Glide.with(this).a().load(path).override(
                resources.displayMetrics.widthPixels, resources.displayMetrics.widthPixels

            ).B(object : o3.g<Bitmap> {
                override fun a(
                    resource: Bitmap?,
                    model: Any?,
                    target: p3.g<Bitmap>?,
                    dataSource: x2.a_2?,
                    isFirstResource: Boolean,
                ): Boolean {
                    Log.d("MY_DEBUG_TAG", "OnResource REady")
                    bitmap = resource


                    blurNow(radius)
                    return true
                }

                override fun l(
                    e: q_2?, model: Any?,
                    target: p3.g<Bitmap>?, isFirstResource: Boolean,
                ): Boolean {
                    Log.d("MY_DEBUG_TAG", "OnResource FAiled")
                    return true
                }

            }).submit()

        } else {
            blurNow(radius)
        }
    }

    /**
     * Records the radius, then loads the cached bitmap through BlurTransformation into the
     * background view. The unblurred bitmap is given as the thumbnail, so it shows while the
     * blurred version is made.
     */
    fun blurNow(radius: Int) {
        blurRadius = radius
        // Glide's into() must run on the main thread, which Dispatchers.Main guarantees even when
        // this is reached from a load callback.
        CoroutineScope(Dispatchers.Main).launch {
            Glide.with(this@EditActivity).load(bitmap)
                .r(
                    BlurTransformation(
                        this@EditActivity, radius
                    ), true
                ).thumbnail(
                    Glide.with(this@EditActivity).load(bitmap)
                ).override(
                    resources.displayMetrics.widthPixels, resources.displayMetrics.widthPixels

                ).transition(
                    i3.d_2().apply { q = q3.a_2(300, false) }
                )
                .into(findCachedView(R.id.iv_background) as ImageView)

        }
    }

    /**
     * Appends Enabled or Disabled to the message and picks the success style when checked and the
     * error style otherwise; example: ("Two fingers Zoom ", true) gives "Two fingers Zoom
     * Enabled".
     */
    fun showToast(msgState: String, isChecked: Boolean) {
        val stateText = if (isChecked) "Enabled" else "Disabled"
        // Cancelling the earlier toast first keeps rapid switch toggles from queueing messages.
        currentToast?.cancel()
        val toast = TastyToast.makeText(
            applicationContext, "$msgState$stateText", TastyToast.LENGTH_SHORT,
            if (isChecked) TastyToast.SUCCESS else TastyToast.ERROR
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        currentToast = toast
    }

    /**
     * Only request code 203 is handled. The background is not redrawn here; it picks up the
     * cropped image at the next loadAndBlur call, because bitmap is cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handle result of CropImageActivity
        if (requestCode == 203) {

            val result = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result!!.r

                    // Clearing bitmap makes the next loadAndBlur reload from the new path instead
                    // of blurring the pre-crop image.
                    bitmap = null
                    path = resultUri.toString()
                    AppState.croppedImageUri = resultUri.toString()
                    (Glide.with(this).load(resultUri)
                        .override(resources.displayMetrics.widthPixels, Int.MIN_VALUE))
                        .into(findCachedView(R.id.photo_editor_view) as RoundedImageView)

                }
                CropImageActivity.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    Objects.requireNonNull(result)
                }
            }
        }
    }

    /**
     * Leaves at once only when AppState.isSaved is set; otherwise a dialog with the exit warning
     * and an EditDialogDismissListener for this activity is shown.
     */
    override fun onBackPressed() {
        if (AppState.isSaved) {
            super.onBackPressed()
        } else {
            val dismissListener = EditDialogDismissListener(this)
            val builder = AlertDialog.Builder(this)
            builder.a.d = "Are you sure ?"
            builder.a.f = "If you proceed with exiting, your work will not be saved."
            builder.a.g = "Exit anyway"
            builder.a.h = dismissListener
            builder.a().show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)

        // If the intent carries no data, Kotlin's toString on null yields the text "null", which
        // then becomes path.
        path = intent.data.toString()

        AppState.imagePath = path
        // Marks the work as unsaved, so onBackPressed asks before leaving.
        AppState.isSaved = false

        MobileAds.initialize(this) {}

        val adView = AdView(this).apply {
            adUnitId = getString(R.string.bannerAds)
            setAdSize(p4.f_2.h)
        }

        (findCachedView(R.id.banner_container) as FrameLayout).removeAllViews()
        (findCachedView(R.id.banner_container) as FrameLayout).addView(adView)

        val adRequest = p4.e_2(p4.e_2.a_2())

        adView.a(adRequest)




        val metrics = resources.displayMetrics
        // Same sizing rule as after a crop: screen width, original height.
        Glide.with(this).asDrawable().load(
            path
        ).e(z2.k_2.a)
            .o(true)
            .override(metrics.widthPixels, Int.MIN_VALUE)
            .into(findCachedView(R.id.photo_editor_view) as RoundedImageView)

        // The container's parent must be a RelativeLayout or this cast fails. Example: on a
        // 1080-pixel-wide screen the container becomes 1080 by 1080.
        val params = (findCachedView(R.id.edit_container) as FrameLayout).layoutParams
                as RelativeLayout.LayoutParams
        params.height = metrics.widthPixels
        params.width = metrics.widthPixels

        (findCachedView(R.id.edit_container) as FrameLayout).layoutParams = params

        // The EditFragment switches later change this listener's move, rotate and zoom flags.
        touchListener = MultiTouchListener(
            findCachedView(R.id.photo_editor_view) as RoundedImageView, false, true, false
        )
        (findCachedView(R.id.photo_editor_view) as RoundedImageView).setOnTouchListener(touchListener)
        (findCachedView(R.id.btn_blur) as LinearLayout).setOnClickListener(
            EditViewClickListener(
                this, 0
            )
        )
        (findCachedView(R.id.btn_color) as LinearLayout).setOnClickListener(
            SendClickListener(
                this, 0
            )
        )
        (findCachedView(R.id.btn_edit) as LinearLayout).setOnClickListener(
            MultiActionClickListener(
                this, 0
            )
        )
        (findCachedView(R.id.btn_effect) as LinearLayout).setOnClickListener(
            EffectClickListener(
                this, 0
            )
        )
        (findCachedView(R.id.btn_corners) as LinearLayout).setOnClickListener(
            PermissionClickListener(
                this, 0
            )
        )
        (findCachedView(R.id.btn_back) as ImageView).setOnClickListener(
            ShareClickListener(
                this, 0
            )
        )
        (findCachedView(R.id.btn_save) as ImageView).setOnClickListener(
            ForwardClickListener(
                this, 0
            )
        )
        // statusBarColor only takes effect while the window draws the system bar backgrounds,
        // hence the flag first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.dark_black)

        // bitmap is still null here, so this first blur loads the image from path.
        loadAndBlur(blurRadius)

        // Registers this activity with the shared session in AppState.
        AppState.session.attach(this, l4.l_2(this))
    }

    override fun onResume() {
        super.onResume()

        // A fresh request is built on every resume and passed with the interstitial unit id and a
        // callback bound to this activity.
        val adRequest = p4.e_2(p4.e_2.a_2())

        z4.a_2.b(this, getString(R.string.intertialAds), adRequest, InterstitialLoadCallback(this))
    }

    override fun onBorderColorChanged(color: Int) {
        val image = findCachedView(R.id.photo_editor_view) as RoundedImageView
        image.borderColor = color
    }

    /**
     * Radii below 1 are raised to 1; example: 0 or -3 become 1, 12 stays 12.
     */
    override fun onBlurChanged(radius: Int) {
        loadAndBlur(if (radius < 1) 1 else radius)
    }

    /**
     * Replaces the blurred background with a solid color until the next blur redraws it.
     */
    override fun onColorSelected(color: Int) {
        Glide.with(this).asDrawable().load(ColorDrawable(color))
            .b(o3.h_2.t(z2.k_2.a)
            ).into(findCachedView(R.id.iv_background) as ImageView)
    }

    /**
     * Uses the current path, so after a crop the filter works on the cropped image; the fixed 0.3f
     * is passed to ImageFilters with the filter type.
     */
    override fun onFilterSelected(filterType: FilterType) {
        ImageFilters.applyFilter(
            findCachedView(R.id.photo_editor_view) as RoundedImageView,
            path,
            filterType,
            0.3f
        )
    }

    /**
     * The roundness value is converted to float and set as the photo view's corner radius.
     */
    override fun onRoundnessChanged(roundness: Int) {
        (findCachedView(R.id.photo_editor_view) as RoundedImageView).cornerRadius =
            roundness.toFloat()
    }


}
