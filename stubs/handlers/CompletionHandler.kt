// Stands in for kotlinx.coroutines.CompletionHandler ((Throwable?) -> Unit): a handler overrides one of the two invokes.
package handlers

import functiontype.FunctionType

interface CompletionHandler {
    fun invoke(cause: Throwable?) {
        (this as FunctionType<*>).invoke(cause as Any?)
    }
}
