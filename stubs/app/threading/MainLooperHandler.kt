// Stands in for kotlinx.coroutines.android.HandlerContext: the dispatcher over a looper's handler.
package app.threading

import android.os.Handler

class MainLooperHandler(
    val handler: Handler,
    val name: String?,
    val immediate: Boolean
) : DispatcherBase()
