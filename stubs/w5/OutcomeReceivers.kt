// Stands in for androidx core-ktx asOutcomeReceiver: resumes a continuation with a platform OutcomeReceiver's answer.
package w5

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <R, E : Throwable> Continuation<R>.c(): OutcomeReceiver<R, E> {
    val answered = AtomicBoolean()
    val continuation = this
    return object : OutcomeReceiver<R, E> {
        override fun onResult(result: R) {
            if (answered.compareAndSet(false, true)) continuation.resume(result)
        }

        override fun onError(error: E) {
            if (answered.compareAndSet(false, true)) continuation.resumeWithException(error)
        }
    }
}
