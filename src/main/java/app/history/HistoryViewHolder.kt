/*
 * Holds one history row's image view and root view, and sets click and long-click handlers on the
 * root view when it is built. The adapter sets clickListener after construction.
 */
package app.history

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.CompositeClickListener
import com.ixsalio.tools.R

class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var logo: ImageView = itemView.findViewById(R.id.iv_logo)
    val rootView: View = itemView.findViewById(R.id.root_view)
    @JvmField var clickListener: PositionClickListener? = null

    init {
        this.rootView.setOnClickListener(CompositeClickListener(this, 1))
        this.rootView.setOnLongClickListener(HistoryLongClickListener(this))
    }
}
