// Stands in for kotlin.ResultKt.createFailure: wraps a throwable as a failed result value.
package coroutines

import core.Result

object ResultFactory {
    @JvmStatic
    fun createFailure(exception: Throwable): Any = Result.Failure(exception)
}
