// Stands in for androidx.privacysandbox.ads WebSourceRegistrationRequest (with its WebSourceParams list).
package app.measurement

import android.net.Uri
import android.view.InputEvent

/**
 * Unlike androidx, the nullable fields take no null defaults.
 */
class WebSourceParams(
    val registrationRequest: List<Registration>,
    val topOriginUri: Uri,
    val inputEvent: InputEvent?,
    val appDestination: Uri?,
    val webDestination: Uri?,
    val verifiedDestination: Uri?
) {
    class Registration(val registrationUri: Uri, val debugKeyAllowed: Boolean)

    companion object {
        fun toSourceParams(list: List<Registration>): List<android.adservices.measurement.WebSourceParams> =
            list.map {
                android.adservices.measurement.WebSourceParams.Builder(it.registrationUri)
                    .setDebugKeyAllowed(it.debugKeyAllowed).build()
            }
    }
}
