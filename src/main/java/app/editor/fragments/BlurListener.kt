/*
 * Callback through which the blur slider reports its current value.
 */
package app.editor.fragments

interface BlurListener {
    fun onBlurChanged(value: Int)
}
