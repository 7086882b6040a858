// Stands in for androidx.privacysandbox.ads WebTriggerRegistrationRequest (with its WebTriggerParams list).
package app.measurement

import android.net.Uri

class WebTriggerParams(val registrationRequest: List<Registration>, val topOriginUri: Uri) {
    class Registration(val registrationUri: Uri, val debugKeyAllowed: Boolean)

    companion object {
        fun toTriggerParams(list: List<Registration>): List<android.adservices.measurement.WebTriggerParams> =
            list.map {
                android.adservices.measurement.WebTriggerParams.Builder(it.registrationUri)
                    .setDebugKeyAllowed(it.debugKeyAllowed).build()
            }
    }
}
