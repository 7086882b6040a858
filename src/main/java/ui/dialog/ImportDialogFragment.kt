/*
 * Inflates the import dialog layout and wires its two buttons. The camera button gets a
 * ForwardClickListener built from this fragment and 1, and the system picker button gets a
 * SystemPickerClickListener on this fragment.
 */
package ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.l_2
import app.editor.listeners.ForwardClickListener
import com.ixsalio.tools.R

class ImportDialogFragment(@JvmField val clickListener: View.OnClickListener , activity : Activity): l_2()  {
    val viewCache = mutableMapOf<Int, View>()

    override fun O(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.dialog_import, parent, false)
    }

    override fun Q() {
        super.Q()
        viewCache.clear()
    }

    override fun Y(view: View, bundle: Bundle?) {

        // Both button ids must exist in dialog_import; if either is missing, the
        // setOnClickListener call fails with a NullPointerException.
        view.findViewById<View>(R.id.btn_camera).setOnClickListener(
            ForwardClickListener(this, 1)
        )

        view.findViewById<View>(R.id.btn_system_picker).setOnClickListener(
        SystemPickerClickListener(this))

    }
}
