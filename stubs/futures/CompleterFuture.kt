// Stands in for androidx concurrent-futures CallbackToFutureAdapter.Completer: sets its future once, then lets go of it.
package futures

class CompleterFuture<T> {
    /** Set before each attempt to complete the future. */
    var done = false
    var node: Node<T>? = Node(SettableFuture())

    /** Called after a successful attempt: the completer no longer holds the future. */
    fun finish() {
        node = null
    }

    class Node<T>(val future: SettableFuture<T>?)
}
