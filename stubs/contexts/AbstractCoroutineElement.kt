// Stands in for kotlin.coroutines.AbstractCoroutineContextElement: a context element with its key.
package contexts

/**
 * The key is dropped, where Kotlin's element keeps it as its key property.
 */
abstract class AbstractCoroutineElement(key: CoroutineContext.Key<*>) : CoroutineContext
