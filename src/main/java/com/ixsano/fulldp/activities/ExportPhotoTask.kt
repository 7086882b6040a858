/*
 * Runs on an IO coroutine to write the bytes of the activity's savedFile into the document URI
 * carried by a picker result, then into a timestamped PNG under the app-specific "copies" folder.
 * Both copies must finish before the main thread runs SaveToastTask, which sets the gallery-export
 * flag and shows the saved toast; any throwable from either copy ends the coroutine before that
 * point.
 */
package com.ixsano.fulldp.activities

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Copies savedFile to the URI returned in result, then makes a second copy under the app's "copies"
 * folder.
 */
class ExportPhotoTask(private val activity: SavedActivity, private val result: Intent) {
    fun launch() {
        CoroutineScope(Dispatchers.IO).launch {
            // A copy failure skips the confirmation.
            try {
                // Both !! throw when the result has no URI or the resolver returns no stream, and
                // the catch below turns that into a silent return.
                activity.contentResolver.openOutputStream(result.data!!)!!.use { out ->
                    FileInputStream(activity.savedFile).use { `in` ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        while ((`in`.read(buffer).also { length = it }) > 0) {
                            out.write(buffer, 0, length)
                        }
                    }
                }

                val name =
                    SimpleDateFormat(
                        "00dd HH_mm_ss"
                    ).format(Date())
                // At 14:05:09 on the 3rd the pattern yields "0003 14_05_09", so the file is
                // "dp_0003 14_05_09_.png"; a second export in the same second writes to the same
                // name and overwrites it.
                val fileName = "dp_$name" + "_.png"
                val path = File(activity.getExternalFilesDir("copies"), fileName)
                path.createNewFile()
                val output = FileOutputStream(path)
                val inputStream = FileInputStream(activity.savedFile)
                val buffer = ByteArray(8192)
                var n = inputStream.read(buffer)
                while (n >= 0) {
                    output.write(buffer, 0, n)
                    n = inputStream.read(buffer)
                }
                inputStream.close()
                output.close()
            } catch (e: Throwable) {
                return@launch
            }

            withContext(Dispatchers.Main) {
                SaveToastTask(activity).run()
            }
        }
    }
}
