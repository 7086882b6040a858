/*
 * Forwards each check change on the switches it is attached to into EditFragment.onSwitchToggled,
 * passing the button cast to SwitchCompat.
 */
package app.editor.fragments

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

class SwitchCheckListener(private val mFragment: EditFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mFragment.onSwitchToggled(buttonView as SwitchCompat)
    }

}
