// Stands in for kotlin.coroutines.CoroutineContext and its element key.
package contexts

/**
 * Declares none of the real interface's get, fold, plus or minusKey members.
 */
interface CoroutineContext {
    interface Key<E>
}
