/*
 * Abstract base combining CoroutineDispatcher and ContinuationInterceptor; neither constructor
 * uses its arguments.
 */
package app.threading

import app.ads.CoroutineScope
import coroutines.ContinuationInterceptor
import coroutines.CoroutineDispatcher

abstract class DispatcherBase : CoroutineDispatcher, ContinuationInterceptor {
    @Suppress("unused")
    constructor()

    @Suppress("unused")
    constructor(
        scope: CoroutineScope
    ) : super()

}
