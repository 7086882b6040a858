/*
 * Receives taps and long presses on a history item, with its file.
 */
package app.history

import android.view.View
import java.io.File

interface FileClickListener {
    fun onItemClick(view: View?, file: File?)
    fun onItemLongClick(view: View?, file: File?)
}
