// Stands in for the kotlinx.coroutines.Deferred a future bridge listens to; hands on to the real kotlinx Deferred.
package coroutines

import kotlinx.coroutines.ExperimentalCoroutinesApi

class Deferred<out T>(private val deferred: kotlinx.coroutines.Deferred<T>) {
    /** The value of the completed deferred; throws if it is still active or failed. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getCompleted(): T = deferred.getCompleted()
}
