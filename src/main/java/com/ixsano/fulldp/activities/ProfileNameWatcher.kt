/*
 * Saves the name field's full text under the "prefs" key after every edit with an asynchronous
 * apply(), and sets AppState.profileChanged so MainActivity rebuilds with the new greeting.
 */
package com.ixsano.fulldp.activities

import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import app.state.AppState

class ProfileNameWatcher(
    private val prefs: SharedPreferences
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        prefs.edit().putString(
            "prefs", s.toString()
        ).apply()
        AppState.profileChanged = true
    }
    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int, after: Int
    ) { }

    override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int, count: Int
    ) { }
}
