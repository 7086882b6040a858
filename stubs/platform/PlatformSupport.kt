// Stands in for kotlin.internal.PlatformImplementations: picks the platform's default random source.
package platform

import random.RandomBase
import telnedor.ThreadLocalRandomProvider

class PlatformSupport private constructor() {
    fun defaultRandom(): RandomBase = ThreadLocalRandomProvider()

    companion object {
        @JvmField
        val instance = PlatformSupport()
    }
}
