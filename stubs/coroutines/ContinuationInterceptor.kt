// Stands in for kotlin.coroutines.ContinuationInterceptor, the role a dispatcher plays in a coroutine context.
package coroutines

interface ContinuationInterceptor
