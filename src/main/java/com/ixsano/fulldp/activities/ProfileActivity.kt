/*
 * Shows the stored profile picture and an editable name, with a button for picking a new picture.
 * The name field saves through ProfileNameWatcher. A picked image is copied over
 * user/picked_dp.png in onActivityResult, then reloaded, and the change is flagged. Both paths
 * share the "prefs" store and the picture file with MainActivity, which reads both in its
 * onCreate.
 */
package com.ixsano.fulldp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.editor.fragments.CancelDialogListener as OkClickListener
import app.state.AppState
import com.bumptech.glide.Glide
import com.ixsalio.tools.R
import de.hdodenhof.circleimageview.CircleImageView
import app.editor.listeners.SendClickListener
import h.e_2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import z2.k_2

/**
 * Edits the display name and picture. Each change sets AppState.profileChanged so MainActivity
 * rebuilds.
 */
class ProfileActivity : e_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        val sharedPref = getSharedPreferences(
            "prefs", Context.MODE_PRIVATE
        )

        loadProfileImage()

        findViewById<TextView>(R.id.btn_pick).setOnClickListener(
            SendClickListener(this, 1)
        )
        // The watcher is attached before setText below, so filling in the stored name also fires
        // afterTextChanged. That re-saves the name and sets AppState.profileChanged each time the
        // screen opens.
        findViewById<EditText>(R.id.et_user_name).addTextChangedListener(
            ProfileNameWatcher(sharedPref)
        )
        val name = sharedPref.getString(
            "prefs", "New User"
        )
        findViewById<EditText>(R.id.et_user_name).setText(name)

    }


    private fun loadProfileImage() {
        val file = File(getExternalFilesDir("user"), "picked_dp.png")
        file.mkdirs()
        Glide
            .with(this)
            .asDrawable()
            .load(file)
            .e(k_2.a)
            .o(true)
            .i(R.drawable.ic_user_dp)
            .into(findViewById<CircleImageView>(R.id.iv_user_dp))
    }



    companion object {
        /**
         * The picker started from this screen must return under this code for onActivityResult to
         * copy the image.
         */
        const val REQ_SYSTEM_PICKER = 442
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == REQ_SYSTEM_PICKER && resultCode == RESULT_OK && data != null && data.data != null) {
                val file = File(getExternalFilesDir("user"), "picked_dp.png")
                // The old picture is removed first, so from here on a failure leaves the file
                // missing or only partly written.
                if (file.exists()) {
                    file.delete()
                }
                var ist: InputStream? = null
                var ost: OutputStream? = null
                try {
                    val resolver = contentResolver
                    ist = resolver.openInputStream(data.data!!)
                    val os = FileOutputStream(file)
                    ost = os
                    val buffer = ByteArray(1024)
                    // Stops at end of stream or on a zero-length read. A null stream from
                    // openInputStream gives a null length and ends the loop at once, leaving an
                    // empty file that is still treated as a successful pick.
                    while (true) {
                        val length = ist?.read(buffer)
                        if (length == null || length <= 0) break
                        os.write(buffer, 0, length)
                    }
                } catch (e: Throwable) {
                    // Returning skips the reload, the flag and the dialog; the finally block still
                    // closes whichever streams were opened.
                    e.printStackTrace()
                    return
                } finally {
                    ist?.close()
                    ost?.close()
                }
                // The image is reloaded only after both streams are closed, so Glide reads the
                // complete file.
                loadProfileImage()
                AppState.profileChanged = true

                AlertDialog.Builder(this).run {
                    setTitle("Dp changed")
                    setMessage("Changes will take effect after you restart the app.")
                    setPositiveButton("OK", OkClickListener.INSTANCE)
                    show()
                }


            }
        } finally { }
    }


}
