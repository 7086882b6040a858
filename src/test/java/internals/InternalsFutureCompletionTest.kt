/*
 * Hooks a FutureCompletion onto a kotlinx CompletableDeferred through invokeOnCompletion, then
 * checks that a value, an exception and a cancellation each reach the future, marking the
 * completer done and clearing its node.
 */
package internals

import app.coroutine.FutureCompletion
import coroutines.Deferred
import futures.CompleterFuture
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.ExecutionException

/** FutureCompletion as the completion handler of a real kotlinx Deferred. */
class InternalsFutureCompletionTest {
    private val deferred = CompletableDeferred<Any?>()
    private val completer = CompleterFuture<Any?>()
    /**
     * Read before any completion, since the node is expected to be null afterwards.
     */
    private val future = completer.node!!.future!!

    init {
        val completion = FutureCompletion(completer, Deferred(deferred))
        // Wired in init, so each test's fresh instance gets its own deferred, future and handler.
        deferred.invokeOnCompletion { cause -> completion.invoke(cause) }
    }

    @Test
    fun completesTheFutureWithTheDeferredValue() {
        deferred.complete("done")
        assertEquals("done", future.get())
        assertTrue(completer.done)
        assertNull(completer.node)
    }

    @Test
    fun failsTheFutureWithTheDeferredFailure() {
        val failure = IOException("no network")
        deferred.completeExceptionally(failure)
        // get wraps the failure in ExecutionException, keeping the same IOException as its cause.
        val thrown = runCatching { future.get() }.exceptionOrNull()
        assertTrue(thrown is ExecutionException)
        assertSame(failure, thrown!!.cause)
        assertNull(completer.node)
    }

    @Test
    fun cancelsTheFutureWhenTheDeferredIsCancelled() {
        deferred.cancel()
        assertTrue(future.isCancelled)
        assertTrue(completer.done)
        assertNull(completer.node)
    }
}
