/*
 * Contract for storing notification ids, influence ids and outcomes. It also updates an app's
 * influences and records named outcome events on a channel, with optional event parameters.
 */
package influence

import attribution.Influence
import com.onesignal.i3_2

interface InfluenceRepository {
    val notificationIds: Set<String>?
    fun saveNotificationIds(notificationIds: Set<String>?)
    /**
     * Takes an app id and a list of influences and returns a nullable list of influences.
     */
    fun updateInfluences(
        appId: String?,
        influences: List<Influence>?
    ): List<Influence>?

    val outcomes: List<Outcome?>?
    fun saveOutcome(outcome: Outcome)
    fun saveInfluenceId(position: String?, value: String?)
    fun removeOutcome(outcome: Outcome)

    fun addOutcome(outcome: Outcome)

    fun addOutcomeEvent(
        name: String?, channel: Int, outcome: Outcome,
        eventParams: i3_2?
    )
}
