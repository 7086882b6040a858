// Stands in for kotlinx.coroutines.CoroutineExceptionHandler and its context key.
package coroutines

import contexts.CoroutineContext

interface CoroutineExceptionHandler {
    fun handleException(context: CoroutineContext, exception: Throwable)

    object ExceptionHandlerKey : CoroutineContext.Key<CoroutineExceptionHandler>
}
