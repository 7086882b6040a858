// Stands in for kotlin.random.AbstractPlatformRandom: random bits from a java.util.Random.
package random

abstract class RandomProvider : RandomBase() {
    abstract fun getRandom(): java.util.Random

    override fun nextBits(): Int = getRandom().nextInt()
}
