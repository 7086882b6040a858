// Stands in for kotlin.Result, whose Failure holder is internal to the standard library.
package core

class Result {
    /**
     * The exception is not kept, unlike Kotlin's Failure, which holds it in a field.
     */
    class Failure(exception: Throwable)
}
