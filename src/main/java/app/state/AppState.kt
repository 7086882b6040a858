package app.state

import androidx.lifecycle.p_2

/**
 * Single process-wide instance whose plain vars have no synchronization.
 */
object AppState {
    val statusLiveData = p_2<Boolean>()
    var isEnabled = false

    var isVisible = false
    var title: String? = null
    var message: String? = null
}
