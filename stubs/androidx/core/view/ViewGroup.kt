// Stand-in for androidx.core.view's ViewGroup extensions: iterating over a ViewGroup's children.
package androidx.core.view

import android.view.View
import android.view.ViewGroup

operator fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {
    private var index = 0

    override fun hasNext() = index < childCount

    override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() = removeViewAt(--index)
}
