/*
 * A coroutine exception handler that acts only on Android 8.0 and 8.1. There it forwards the
 * exception to the thread's uncaught-exception pre-handler, which it obtains by calling
 * Thread.getUncaughtExceptionPreHandler through reflection. The reflective lookup result is stored
 * after the first attempt, so later calls reuse it.
 */
package app.threading

import android.os.Build
import contexts.AbstractCoroutineElement
import contexts.CoroutineContext
import coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class PreHandlerExceptionHandler : AbstractCoroutineElement(
    key = CoroutineExceptionHandler.ExceptionHandlerKey
), CoroutineExceptionHandler {

    /**
     * Holds this as a marker meaning not yet looked up. Afterwards it holds the Method or null, so
     * a failed lookup is not repeated.
     */
    @Volatile
    private var _preHandler: Any? = this
    private val preHandlerFunc: Method?
        get() = lookupPreHandlerFunc()


    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On any other API level the exception is returned from here without reaching the
        // pre-handler.
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1)
            return

        //Unwraps the UncaughtExceptionPreHandler and runs it
        val preHandler = preHandlerFunc
            ?.invoke(null)
            ?.let { it as? Thread.UncaughtExceptionHandler }

        // Nothing is called if the method was not found, returned null, or returned something that
        // is not an UncaughtExceptionHandler.
        preHandler?.uncaughtException(Thread.currentThread(), exception)
    }

    /**
     * Looks up getUncaughtExceptionPreHandler once and caches the result, null included
     */
    private fun lookupPreHandlerFunc(): Method? {
        val preHandler = _preHandler
        if (preHandler !== this)
            return preHandler as Method?

        val method = try {
            // The method is accepted only when public and static, since it is invoked with a null
            // receiver; any reflective error leads to null.
            Thread::class.java.getDeclaredMethod(
                "getUncaughtExceptionPreHandler"
            ).takeIf { func ->
                Modifier.isPublic(func.modifiers) && Modifier.isStatic(func.modifiers)
            }
        } catch (e: Throwable) {
            null
        }

        _preHandler = method
        return method
    }
}
