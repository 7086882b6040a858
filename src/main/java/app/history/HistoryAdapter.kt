/*
 * Shows a list of files as image rows and turns row clicks into file callbacks. onCreateViewHolder
 * gives each holder a PositionClickListener that looks up the file at the clicked position in
 * files and passes it to listener. onBindViewHolder loads that file's image with Glide.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixsalio.tools.R
import java.io.File

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var files: ArrayList<File> = ArrayList(0)
    var listener: FileClickListener? = null

    override fun getItemCount(): Int {
        // Any throwable while reading the size yields zero rows instead of an exception.
        return try {
            files.size
        } catch (ignored: Throwable) {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes files directly, so files must hold more than position entries when the
        // row binds.
        val file = files[position]

        if (holder is HistoryViewHolder) {
            Glide.with(holder.logo)
                    .asDrawable()
                    .load(file)
                    .i(R.drawable.logo)
                    .into(holder.logo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        val holder = HistoryViewHolder(view)

        holder.clickListener = object : PositionClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The file is read from files when the click happens, not when the holder is
                // created, so it matches the current list.
                val file = files[position]
                listener?.onItemClick(view, file)
            }

            override fun onItemLongClick(view: View, position: Int) {
                val file = files[position]
                listener?.onItemLongClick(view, file)
            }
        }

        return holder
    }
}
