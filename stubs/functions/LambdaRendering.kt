// Stands in for kotlin.jvm.internal.Reflection's lambda renderer (no kotlin-reflect): the function type's Java form.
package functions

object LambdaRendering {
    @JvmField
    val renderer = Renderer()

    class Renderer {
        // Keeps the kotlin.jvm.functions. prefix, which the stdlib's renderer strips.
        fun renderLambdaToString(function: Any): String =
            function.javaClass.genericInterfaces.firstOrNull()?.typeName ?: function.javaClass.name
    }
}
