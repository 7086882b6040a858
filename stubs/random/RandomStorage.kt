// Stands in for kotlin.random.FallbackThreadLocalRandom's thread-local: one java.util.Random per thread.
package random

class RandomStorage : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
