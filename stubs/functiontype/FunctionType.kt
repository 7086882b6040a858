// Stands in for kotlin.Function1: invoke(Any?) is the untyped entry, bridged to a completion handler's typed invoke.
package functiontype

import handlers.CompletionHandler

interface FunctionType<out R> {
    fun invoke(p1: Any?): Any? = (this as CompletionHandler).invoke(p1 as Throwable?)
}
