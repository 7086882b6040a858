package app.state

import androidx.lifecycle.p_2
import com.ixsano.fulldp.activities.EditActivity
import l4.l_2

/**
 * Single process-wide instance whose plain vars have no synchronization.
 */
object AppState {
    val statusLiveData = p_2<Boolean>()
    var profileChanged = false

    var exportedToGallery = false
    var title: String? = null
    var message: String? = null

    // The photo editor's state: the picked picture, its crop, and whether the edit was saved.
    var imagePath: String? = null
    var croppedImageUri: String? = null
    var isSaved = false
    val session = Session()

    /** Keeps the helper of the edit screen that opened last. */
    class Session {
        var helper: l_2? = null
            private set

        fun attach(activity: EditActivity, helper: l_2) {
            this.helper = helper
        }
    }
}
