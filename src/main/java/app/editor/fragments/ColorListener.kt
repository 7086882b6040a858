/*
 * Declares a single callback that receives a selected colour as an Int.
 */
package app.editor.fragments

interface ColorListener {
    fun onColorSelected(color: Int)
}
