/*
 * Builds Android Handlers that can be asynchronous, so that their messages are not held back by
 * sync barriers. The first time the object is used, it also tries to wrap an async main-looper
 * handler in a MainLooperHandler, and it turns any failure into a Result.Failure rather than
 * throwing.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import coroutines.ResultFactory
import core.Result

object MainHandlers{
    @JvmStatic
    fun createHandler(
        looper: Looper,
        async: Boolean
    ) : Handler {
        return if (async) {
            // On API 28 and later the public static Handler.createAsync is called through
            // reflection. Below that, the hidden constructor taking an async flag is tried with
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // This returns a plain synchronous Handler from createHandler, so on older
                    // devices without that constructor the async request is quietly dropped.
                    return Handler(looper)
                }
            }
        } else Handler(looper)
    }





    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * This runs once, when the object is first accessed. A Throwable from handler creation is
     * caught here and does not escape.
     */
    init {
        val mainHandler: Any = try {
            MainLooperHandler(
                handler = createHandler(
                    looper = Looper.getMainLooper(),
                    async = true
                ),
                name = null,
                immediate = false
            )
        } catch (e: Throwable) {
            ResultFactory.createFailure(e)
        }

        // Main looper dispatcher, or null when it could not be created
        @Suppress("UNUSED_VARIABLE")
        val mainDispatcher = (if (mainHandler is Result.Failure) null else mainHandler) as DispatcherBase?
    }

}
