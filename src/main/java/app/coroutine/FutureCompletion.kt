/*
 * Bridges a finished Deferred into a CompleterFuture. When invoked with the completion cause, it
 * marks the completer done and passes the value, a cancellation or the failure to the completer's
 * node future. It calls finish only when that future accepts the outcome.
 */
package app.coroutine

import coroutines.Deferred
import functions.AbstractFunction
import futures.CompleterFuture
import handlers.CompletionHandler
import java.util.concurrent.CancellationException

class FutureCompletion(
    private val completer: CompleterFuture<Any?>,
    private val source: Deferred<Any?>,
) : AbstractFunction<Unit>(1),
    CompletionHandler {


    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            val result = source.getCompleted()
            completer.done = true
            if (completer.node?.future?.set(result) == true) {
                completer.finish()
            }
        } else {
            // Cancellation is kept apart from other failures, so the future ends cancelled rather
            // than failed.
            if (cause is CancellationException) {
                completer.done = true
                if (completer.node?.future?.cancel(true) == true) {
                    completer.finish()
                }
            } else {
                completer.done = true
                if (completer.node?.future?.setException(cause) == true) {
                    completer.finish()
                }
            }
        }
    }

}
