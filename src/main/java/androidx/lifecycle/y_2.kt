/*
 * A singleton one-argument function and completion handler that ignores its argument and returns
 * a0_2().
 */
package androidx.lifecycle

import functions.AbstractFunction
import handlers.CompletionHandler

object y_2 : AbstractFunction<Any>(arity = 1), CompletionHandler {
    override fun invoke(p1: Any?): Any? {
        return a0_2()
    }
}
