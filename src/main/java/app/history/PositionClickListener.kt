/*
 * Click and long-click callback that receives the row view and its adapter position.
 */
package app.history

import android.view.View

interface PositionClickListener {
    fun onItemClick(view: View, position: Int)
    fun onItemLongClick(view: View, position: Int)
}
