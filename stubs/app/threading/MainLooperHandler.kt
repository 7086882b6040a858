// Stands in for kotlinx.coroutines.android.HandlerContext: the dispatcher over a looper's handler.
package app.threading

import android.os.Handler

class MainLooperHandler(
    handler: Handler,
    name: String?,
    immediate: Boolean
) : DispatcherBase()
