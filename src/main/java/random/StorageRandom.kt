/*
 * Supplies the Random held by its own RandomStorage each time one is requested.
 */
package random

import java.util.Random

class StorageRandom: RandomProvider() {
    val implStorage = RandomStorage()
    override fun getRandom(): Random {
        return implStorage.get()
    }
}
