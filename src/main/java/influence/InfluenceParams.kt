/*
 * An open holder pairing an influence id with an integer channel.
 */
package influence

open class InfluenceParams(@JvmField val influenceId: String, @JvmField val channel: Int)
