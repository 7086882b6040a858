/*
 * A function type that also exposes its fixed number of parameters.
 */
package functions

import functiontype.FunctionType

public interface FunctionWithArity<out R> : FunctionType<R> {
    public val arity: Int
}
