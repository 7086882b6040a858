package functions

import java.io.Serializable

/**
 * Base class for function objects with a fixed arity.
 */
abstract class AbstractFunction<out R>(override val arity: Int) : FunctionWithArity<R>, Serializable{
    /**
     * The text form comes from the shared LambdaRendering renderer rather than being built here.
     */
    override fun toString(): String = LambdaRendering.renderer.renderLambdaToString(this)
}
