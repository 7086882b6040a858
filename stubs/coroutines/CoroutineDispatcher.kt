// Stands in for kotlinx.coroutines.CoroutineDispatcher as the base of app.threading.DispatcherBase.
package coroutines

abstract class CoroutineDispatcher
