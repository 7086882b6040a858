/*
 * Callbacks through which the border screen reports width, colour and roundness.
 */
package app.editor.fragments

interface BorderListener {
    fun onBorderWidthChanged(value: Int)
    fun onBorderColorChanged(value: Int)
    fun onRoundnessChanged(value: Int)
}
