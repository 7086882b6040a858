/*
 * Shows a horizontal list of twelve image filters and a hidden seek bar, and applies the current
 * filterType to the edit screen's photo at the bar's strength. The activity passed to L becomes
 * the selection listener. Y rebuilds the list, and the adapter reports picks through a
 * FilterSelectionListener that wraps this fragment. Views looked up by id are cached until Q runs.
 */
package app.filters

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixsano.fulldp.activities.EditActivity
import com.ixsalio.tools.R
import app.filters.ImageFilters
import callbacks.FilterSelectionListener

internal class FilterFragment : m_2(), SeekBar.OnSeekBarChangeListener {

    @JvmField var filterType = FilterType.NONE
    @JvmField var listener: OnFilterSelectedListener? = null
    /**
     * Maps view ids to views already found, so each id is searched for under V only once until Q
     * clears the map.
     */
    val viewCache = mutableMapOf<Int, View>()
    val filterItems = ArrayList<FilterItem>()

    /**
     * Returns the cached view if there is one; otherwise it searches V and caches the hit. It
     * returns null without caching when V is null or has no view with that id.
     */
    fun getViewById(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = V?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = view
        }
        return view
    }

    override fun L(activity: Activity) {
        super.L(activity)

        // The cast throws when the activity does not implement OnFilterSelectedListener, so any
        // activity hosting this fragment must implement it.
        listener = activity as OnFilterSelectedListener
    }


    override fun O(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_text_font, parent, false)
    }

    override fun Q() {
        super.Q()
        // Emptying the cache makes the next getViewById search again rather than return a view
        // kept from an earlier layout.
        viewCache.clear()
    }

    override fun Y(view: View, savedInstanceState: Bundle?) {
        // Cleared first so that running Y again does not append a second copy of the entries.
        filterItems.clear()
        filterItems.add(FilterItem(R.drawable.user, "None", FilterType.NONE))
        filterItems.add(FilterItem(R.drawable.user, "Sketch", FilterType.SKETCH))
        filterItems.add(FilterItem(R.drawable.user, "GrayScale", FilterType.GRAY_SCALE))
        filterItems.add(FilterItem(R.drawable.user, "Swirl", FilterType.SWIRL))
        filterItems.add(FilterItem(R.drawable.user, "Bright", FilterType.BRIGHTNESS))
        filterItems.add(FilterItem(R.drawable.user, "Contrast", FilterType.CONTRAST))
        filterItems.add(FilterItem(R.drawable.user, "Invert", FilterType.INVERT))
        filterItems.add(FilterItem(R.drawable.user, "Kuwahara", FilterType.KUWAHARA))
        filterItems.add(FilterItem(R.drawable.user, "Pixelation", FilterType.PIXELATION))
        filterItems.add(FilterItem(R.drawable.user, "Sepia", FilterType.SEPIA))
        filterItems.add(FilterItem(R.drawable.user, "Toon", FilterType.TOON))
        filterItems.add(FilterItem(R.drawable.user, "Vignette", FilterType.VIGNETTE))
        val filterList: RecyclerView = view.findViewById(R.id.recycler_font)
        filterList.setHasFixedSize(true)

        i()
        filterList.layoutManager = LinearLayoutManager(i(), LinearLayout.HORIZONTAL, false)

        val filterAdapter = FilterAdapter(i(), filterItems)
        filterList.adapter = filterAdapter


        filterAdapter.listener = FilterSelectionListener(this)

        // The bar is found through the cache under V, while the list was found on the view passed
        // in; the bar starts out invisible.
        val seekBar = getViewById(R.id.seek_bar) as SeekBar
        seekBar.setOnSeekBarChangeListener(this)
        (getViewById(R.id.seek_bar) as SeekBar).visibility = View.INVISIBLE

    }



    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // No operation required
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // No operation required
    }

    /**
     * Only the end of a drag applies the filter. A bar value of 50 becomes strength 0.5f, and the
     * filter used is whatever filterType holds at that moment.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress / 100.0f
        // Both casts throw unless l() returns an EditActivity.
        val path = (l() as EditActivity).path
        val roundedImageView =
            (l() as EditActivity).findCachedView(R.id.photo_editor_view) as RoundedImageView
        ImageFilters.applyFilter(roundedImageView, path, filterType, progress)

    }


}
