/*
 * Lists the saved copies in the app's external "copies" folder in a RecyclerView, with the user's
 * avatar above them. onCreate inflates the layout and loads the avatar. It attaches listeners,
 * binds the shared adapter, fills the adapter through loadCopies and then installs the item-click
 * callbacks. A tap opens SavedActivity with the file path as the intent data. A long press shows a
 * popup menu whose item clicks go to a delete listener. The empty-state text is shown or hidden to
 * match the listing.
 */
package com.ixsano.fulldp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import cache.CacheStrategy
import com.bumptech.glide.Glide
import com.ixsalio.tools.R
import de.hdodenhof.circleimageview.CircleImageView
import app.history.FileClickListener
import app.history.HistoryAdapter
import app.editor.listeners.DeleteMenuItemListener
import app.editor.listeners.HistoryClickListener
import app.editor.listeners.ProfileNavigationListener
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

class HistoryActivity : BaseActivity() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun getCachedView(view: Int): View? {
        var cached = viewCache[view]
        if (cached == null) {
            cached = getViewDelegate().findView(view)
            if (cached != null) {
                viewCache[view] = cached
            }
        }
        return cached
    }
    /**
     * A single adapter instance is shared by the RecyclerView and loadCopies, so refreshing it
     * updates the list on screen.
     */
    val adapter = HistoryAdapter()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // The avatar view is used twice, once as the Glide target and again for the profile click
        // listener.
        val imgProfile = getCachedView(R.id.iv_user_dp) as CircleImageView
        val profilePic = File(getExternalFilesDir("user"), "picked_dp.png")
        // Uses Glide to load user/picked_dp.png from app-specific external storage into the
        // avatar, with ic_user_dp passed to i.
        Glide.with(this).asDrawable().load(profilePic)
            .e(CacheStrategy.PRESET).o(true)
            .i(R.drawable.ic_user_dp).into(imgProfile)

        (getCachedView(R.id.iv_user_dp) as CircleImageView)?.setOnClickListener(ProfileNavigationListener(this))
        (getCachedView(R.id.btn_back) as ImageView).setOnClickListener(HistoryClickListener(this, 0))
        (getCachedView(R.id.recycler_view) as RecyclerView).setAdapter(adapter)
        // The adapter is already bound at this point, so notifyDataSetChanged inside loadCopies
        // redraws the list right away.
        loadCopies()
        adapter.listener = (object : FileClickListener {
            override fun onItemClick(view: View?, file: File?) {
                // The file's absolute path becomes the URI, for example /.../copies/a.png, which
                // SavedActivity reads as the intent data.
                val uri = Uri.parse(file?.absolutePath)
                val intent = Intent(this@HistoryActivity, SavedActivity::class.java)
                intent.data = uri
                startActivity(intent)
            }
            override fun onItemLongClick(view: View?, file: File?) {
                val popupMenu = PopupMenu(this@HistoryActivity, view!!)
                popupMenu.inflate(R.menu.pop_up_history)
                popupMenu.show()
                // The delete listener gets the long-pressed file and this activity.
                popupMenu.setOnMenuItemClickListener(DeleteMenuItemListener(file, this@HistoryActivity))
            }
        })
    }

    /**
     * getExternalFilesDir can return null when storage is unavailable, and listFiles returns null
     * if the path is not a directory. In both cases the adapter keeps its previous contents.
     */
    fun loadCopies() {
        val mediaDir = getExternalFilesDir("copies")
        val files = mediaDir?.listFiles()

        files?.let {
            // The array is copied into a new ArrayList before the redraw, so an empty folder
            // clears the list.
            adapter.files = ArrayList(it.toList())
            adapter.notifyDataSetChanged()
        }

        // The empty-state text shows for either a null listing or a zero-length array. For
        // example, 0 files shows it and 3 files hides it.
        if (files.isNullOrEmpty()) {
            (getCachedView(R.id.tv_no_work) as TextView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.tv_no_work) as TextView).visibility = View.GONE
        }
    }
}
