/*
 * Shows a finished picture whose file path arrives as the intent's data, and wires four buttons to
 * listener classes. savedFile holds that path for ExportPhotoTask, which copies it once a document
 * destination comes back under request code 11. Results under REQUEST only show a thank-you toast.
 * Every toast replaces the shared ImageFilters.lastToast, so messages don't stack.
 */
package com.ixsano.fulldp.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.editor.listeners.MultiActionClickListener
import app.editor.listeners.PermissionClickListener
import app.editor.listeners.SetProfilePhotoClickListener
import app.editor.listeners.ShareClickListener
import app.filters.ImageFilters
import com.bumptech.glide.Glide
import com.ixsalio.tools.R
import h.e_2
import java.io.File
import permissions.PermissionHelper
import z2.k_2

class SavedActivity : e_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.green_700)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(
            MultiActionClickListener(this, 1)
        )
        // The data's string form is used directly as a filesystem path, so the sender must put a
        // plain path there, not a content URI.
        savedFile = File(intent.data.toString())
        Glide
            .with(this)
            .load(savedFile)
            .e(k_2.a)
            .o(true)
            .into(findViewById<ImageView>(R.id.iv_logo))
        findViewById<TextView>(R.id.btn_set_dp).setOnClickListener(
            SetProfilePhotoClickListener(this, 1)
        )
        findViewById<TextView>(R.id.btn_save_in_gallery).setOnClickListener(
            PermissionClickListener(this, 1)
        )
        findViewById<TextView>(R.id.btn_share).setOnClickListener(
            ShareClickListener(this, 1)
        )
    }

    companion object {
        const val REQUEST = 55
    }

    /**
     * Set in onCreate and read by ExportPhotoTask; it stays null until onCreate runs.
     */
    @JvmField var savedFile: File? = null

    // PermissionHelper only learns the user's answer from here.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().notifyPermissionsChange(permissions, grantResults)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed result is dropped before the request code is checked, so neither
        // toast appears.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            11 -> {
                // A result without a destination URI shows an error toast instead of starting the
                // export.
                if (data?.data != null) {
                    ExportPhotoTask(this, data).launch()
                } else {
                    ImageFilters.lastToast?.cancel()
                    ImageFilters.lastToast = Toast.makeText(
                        this, "Please choose a valid file/path", Toast.LENGTH_SHORT
                    )
                    ImageFilters.lastToast?.setGravity(Gravity.CENTER, 0, 0)
                    ImageFilters.lastToast?.show()
                }
            }
            SavedActivity.REQUEST -> {
                val msg = "Thanks for choosing ${getString(R.string.app_name)} " +
                        "for creating your Display Pictures"

                // Cancelling the held toast first keeps the thank-you message from queueing behind
                // an earlier one.
                ImageFilters.lastToast?.cancel()
                ImageFilters.lastToast = Toast.makeText(
                    this, msg, Toast.LENGTH_SHORT
                )
                ImageFilters.lastToast?.setGravity(Gravity.CENTER, 0, 0)
                ImageFilters.lastToast?.show()

            }
        }
    }

}
