/*
 * Marks the export as done in AppState. When given an activity, it also replaces any toast held in
 * ImageFilters.lastToast with a centred saved-to-gallery message, so it must run on the main
 * thread.
 */
package com.ixsano.fulldp.activities

import android.view.Gravity
import android.widget.Toast
import app.filters.ImageFilters
import app.state.AppState

class SaveToastTask(private val activity: SavedActivity?) {
    fun run() {
        AppState.exportedToGallery = true
        activity?.let {
            ImageFilters.lastToast?.cancel()
            ImageFilters.lastToast = Toast.makeText(
                it,
                "Your photo has been saved in the phone's gallery",
                Toast.LENGTH_SHORT
            )
            ImageFilters.lastToast?.setGravity(Gravity.CENTER, 0, 0)
            ImageFilters.lastToast?.show()
        }
    }
}
