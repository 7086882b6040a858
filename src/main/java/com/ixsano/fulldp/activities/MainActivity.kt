/*
 * Hosts the home screen: it shows the stored profile picture and a time-of-day greeting with the
 * stored name, and routes the user toward a picture to edit. Images come from the camera, which
 * writes into a fixed cache file through a FileProvider URI, or from the system content picker.
 * onClick starts either source, and onActivityResult matches the results by request code and opens
 * EditActivity with the image URI. Camera permission is resolved in onRequestPermissionsResult,
 * and a REQ_RECREATE result rebuilds the screen when AppState.profileChanged is set.
 */
package com.ixsano.fulldp.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.editor.listeners.AppSettingsDialogListener
import app.editor.listeners.CreditsClickListener
import app.editor.listeners.IntentClickListener
import app.editor.listeners.WhiteClickListener
import app.state.AppState
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.ixsalio.tools.R
import de.hdodenhof.circleimageview.CircleImageView
import h.e_2
import java.io.File
import java.util.Calendar
import model.NavItem
import ui.dialog.ImportDialogFragment
import z2.k_2

class MainActivity : e_2(), View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_nav_full_dp)

        // Built once per onCreate with this activity as both arguments; onClick reaches it only
        // through the nullable bottomSheet field.
        bottomSheet = ImportDialogFragment(this, this)
        findViewById<MaterialCardView>(R.id.btn_add_photo).setOnClickListener(
            IntentClickListener(this, 1)
        )

        findViewById<MaterialCardView>(R.id.btn_history).setOnClickListener(
            CreditsClickListener(this, 1)
        )
        val imageView: CircleImageView = findViewById(R.id.iv_user_dp)
        // This is the same path ProfileActivity writes a picked picture to, so a new picture shows
        // here once the activity is rebuilt.
        val file = File(getExternalFilesDir("user"), "picked_dp.png")
        Glide
            .with(this)
            .asDrawable()
            .load(file)
            .e(k_2.a)
            .o(true)
            .i(R.drawable.ic_user_dp)
            .into(imageView)
        findViewById<CircleImageView>(R.id.iv_user_dp).setOnClickListener(
            WhiteClickListener(this, 0)
        )
        val sharedPref = getSharedPreferences(
            "prefs", Context.MODE_PRIVATE
        )
        // Reads the key that ProfileNameWatcher writes; until a name has been saved, the greeting
        // says "New User".
        val name = sharedPref.getString("prefs", "New User")
        val calendar = Calendar.getInstance()
        val timeOfDay = calendar[Calendar.HOUR_OF_DAY]

        var msg = "Hello $name,\n"

        // HOUR_OF_DAY runs 0–23, so the four ranges cover every hour: 11 gives Good Morning, 12
        // Good Afternoon, 16 Good Evening and 3 Good Night; the empty-string branch is not
        // reached.
        msg += if (timeOfDay in 5..11) {
            "Good Morning"
        } else if (timeOfDay in 12..15) {
            "Good Afternoon"
        } else if (timeOfDay in 16..21) {
            "Good Evening"
        } else if (timeOfDay in 22..23 || (timeOfDay in 0..4)) {
            "Good Night"
        } else {
            ""
        }

        findViewById<TextView>(R.id.tv_greeting).text = msg

         val features = mutableListOf<NavItem>()
        features.add(
            NavItem(
                R.drawable.ic_baseline_privacy_tip_24,
                "Privacy policy",
            )
        )
        features.add(
            NavItem(
                R.drawable.ic_baseline_info_24,
                "About us",
            )
        )
        features.add(
            NavItem(
                R.drawable.ic_baseline_credit_score_24,
                "Credits",
            )
        )
    }

    companion object {
        const val CAMERA_REQ = 44
        const val REQ_SYSTEM_PICKER = 22
        const val CAMERA_PICK_REQUEST_CODE = 33
        const val REQ_RECREATE = 445
    }

    /**
     * Deletes and recreates camera_pick.png so an earlier capture is not picked up again, then
     * hands the camera app a FileProvider content URI with write permission as EXTRA_OUTPUT. The
     * capture lands in that file, which onActivityResult reads back under
     * CAMERA_PICK_REQUEST_CODE.
     */
    private fun openCamera(){
        try {
            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
            val file = File(externalCacheDir, "camera_pick.png")
            if (file.exists()) file.delete().also { file.createNewFile() }
            val capturedImageUri: Uri = FileProvider.getUriForFile(
                this, "com.ixsalio.tools.provider", file
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri)
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(cameraIntent, CAMERA_PICK_REQUEST_CODE)
        } finally { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Conditions are tried in order and only the first match runs; an unmatched request code
        // or a cancelled pick does nothing.
        when {

            requestCode == REQ_SYSTEM_PICKER && resultCode == RESULT_OK && data != null -> {
                if (data.data != null) {
                    val uri = data.data!!
                    val intent = Intent(this, EditActivity::class.java)
                    intent.data = uri
                    startActivity(intent)
                }
            }
            requestCode == CAMERA_PICK_REQUEST_CODE && resultCode == RESULT_OK -> {
                val file = File(externalCacheDir, "camera_pick.png")
                try {
                    val fileUri: Uri = Uri.fromFile(file)
                    val intent = Intent(this, EditActivity::class.java)
                    intent.data = fileUri
                    startActivity(intent)
                } catch (e: Throwable) { }
            }
            // A result under CAMERA_REQ opens the camera only if the permission has been granted
            // by then, whatever the resultCode.
            requestCode == CAMERA_REQ && ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> openCamera()
            // ProfileActivity and ProfileNameWatcher set AppState.profileChanged after a change, and a
            // rebuild picks up the new greeting and picture.
            requestCode == REQ_RECREATE -> {
                if (AppState.profileChanged) recreate()
            }

        }
    }

    @JvmField var bottomSheet: ImportDialogFragment? = null

    override fun onClick(view: View?) {
        bottomSheet?.u0(false, false)
        when (view?.id) {
            R.id.btn_camera -> {
                val permission = u2.a_2.b()
                @Suppress("SynchronizeOnNonFinalField")
                synchronized(permission) {
                    // The request dialog is shown only when the permission is missing and
                    // permission.b lists CAMERA. In every other case, including a missing
                    // permission that is not in that list, control falls through to openCamera.
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED && permission.b.contains(
                            Manifest.permission.CAMERA
                        )
                    ) {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA), CAMERA_REQ
                        )
                        // Returning here leaves the camera to onRequestPermissionsResult, which
                        // opens it once the user grants access.
                        return
                    }
                }
                openCamera()
            }
            R.id.btn_system_picker -> {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(intent, "Select picture"), REQ_SYSTEM_PICKER
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Decides from the live permission state of permissions[0], not from grantResults. If
            // the request was interrupted and permissions is empty, the index throws and the catch
            // below swallows it, so neither the camera nor the prompt appears.
            if (requestCode == CAMERA_REQ && ContextCompat.checkSelfPermission(
                    this, permissions[0]
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openCamera()
            } else if (requestCode == CAMERA_REQ) {
                // On denial the toast is followed by a dialog whose Proceed button is handled by
                // AppSettingsDialogListener.
                Toast.makeText(
                    this, "Camera permission required to capture image", Toast.LENGTH_SHORT
                ).show()
                val dialog = AppSettingsDialogListener(this)
                AlertDialog.Builder(this).run {
                    setTitle("Camera permission")
                    setMessage("For capturing images through the device's camera, " + "you need to grant Camera Permission to the app")
                    setPositiveButton("Proceed", dialog)
                }.show()
            }
        } catch (e: Throwable) { }
    }



}
