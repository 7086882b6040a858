// Stands in for androidx.privacysandbox.ads DeletionRequest: which registrations to delete.
package app.measurement

import android.net.Uri
import java.time.Instant

class DeletionParams(
    val deletionMode: Int,
    val matchBehavior: Int,
    val startTime: Instant,
    val endTime: Instant,
    val domainUris: List<Uri>,
    val originUris: List<Uri>
)
