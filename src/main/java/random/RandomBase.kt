/*
 * An abstract source of random bits. Its shared Default instance forwards each call to a generator
 * supplied by the platform.
 */
package random

import platform.PlatformSupport
import java.io.Serializable

abstract class RandomBase {
    abstract fun nextBits(): Int

    class Default: RandomBase(), Serializable {
        override fun nextBits(): Int {
            // Delegates to platformRandom, which is created once when the companion initializes.
            return platformRandom.nextBits()
        }
    }

    companion object {
        @JvmField
        val Default: Default = Default()

        /** Random source supplied by the platform; [Default] delegates to it. */
        @JvmField
        val platformRandom: RandomBase = PlatformSupport.instance.defaultRandom()
    }
}
