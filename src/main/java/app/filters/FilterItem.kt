/*
 * Holds one entry of the filter list: an image resource, a label and the filter it selects.
 * Equality covers all three fields, so items built from the same values compare equal and hash
 * alike.
 */
package app.filters

import androidx.annotation.DrawableRes

internal class FilterItem(
    @DrawableRes @JvmField val image: Int,
    @JvmField val name: String,
    @JvmField val filter: FilterType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FilterItem) return false

        if (image != other.image) return false
        if (name != other.name) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image
        result = 31 * result + name.hashCode()
        result = 31 * result + filter.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterItem(image=$image, name=$name, filter=$filter)"
    }
}
